/*
 * Runs a withdrawal in two steps inside one dialog that holds three panels: an amount panel, a
 * confirmation panel and a panel that sends the user to fill in account information. The first
 * button checks the amount against the available balance, then asks the server through
 * isneedinputmessage which panel comes next: true leads to the confirmation panel and false to the
 * information panel. The confirmation button checks the same amount again and submits the
 * withdrawal with gettixian. On success the dialog is dismissed and AccountrechargeActivityI is
 * asked to refresh the balance. One instance is cached per Context, and that Context must be an
 * AccountrechargeActivity because every click casts it.
 */
package so.sao.android.ordergoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.acount.AccountrechargeActivity;
import so.sao.android.ordergoods.acount.bean.TixianBean;
import so.sao.android.ordergoods.acount.biz.AccountrechargeActivityI;
import so.sao.android.ordergoods.http.HttpPayUtils;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.InformationAboutComplementaryActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 账户提现对话框
 */
public class AccounttixianDialog extends Dialog implements View.OnClickListener {
    private static AccounttixianDialog dialog;
    /**
     * Holds the last Context given to the constructor. getInstance compares it by reference to
     * decide whether to reuse the cached dialog.
     */
    private static Context activity;
    private EditText editText;
    private TextView ablemoney_textView, atleast_textView, recharge_textView, atmost_textView;
    private AccountrechargeActivityI accountrechargeActivityI;
    /**
     * Only one of these three panels is visible at a time. showDialog and the isneedinputmessage
     * result switch between them.
     */
    private LinearLayout tixian_layout, tishi_layout, gotoinput_layout;
    private TextView back_textView, goto_tixian_textView;
    private TextView goto_input_back_textView;
    private TextView goto_inputmessage_textView;
    /**
     * Available balance text from showDialog. Both submit paths parse it and reject any amount
     * greater than it.
     */
    private String avalibelMoney;

    public void setAccountrechargeActivityI(AccountrechargeActivityI accountrechargeActivityI) {
        this.accountrechargeActivityI = accountrechargeActivityI;
    }

    private AccounttixianDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public static AccounttixianDialog getInstance(Context context) {
        synchronized (AccounttixianDialog.class) {
            // A first call, or a different Context, builds a new dialog. Otherwise the cached
            // dialog is returned.
            if (activity != context || dialog == null) {
                dialog = new AccounttixianDialog(context, R.style.CustomDialogStyle);
            }
        }
        return dialog;
    }

    public void showDialog(String ablemoney, String atleast, String atmost) {
        Window window = getWindow();
        setContentView(R.layout.dialog_account_tixian);
        editText = (EditText) window.findViewById(R.id.account_dialog_edittext);
        ablemoney_textView = (TextView) window.findViewById(R.id.account_dialog_ablemoney_textview);
        atleast_textView = (TextView) window.findViewById(R.id.account_dialog_atleast_textview);
        atmost_textView = (TextView) window.findViewById(R.id.account_dialog_atmost_textview);
        recharge_textView = (TextView) window.findViewById(R.id.account_dialog_quzhifu_textview);
        recharge_textView.setOnClickListener(this);
        // The balance is kept as text and parsed only at click time.
        avalibelMoney=ablemoney;
        ablemoney_textView.setText(ablemoney);
        atleast_textView.setText(atleast);
        atmost_textView.setText(atmost);
        tixian_layout = (LinearLayout) window.findViewById(R.id.tixian_layout);
        tishi_layout = (LinearLayout) window.findViewById(R.id.tishi_layout);
        back_textView = (TextView) window.findViewById(R.id.tx_dialog_sureback_textview);
        goto_tixian_textView = (TextView) window.findViewById(R.id.tx_dialog_tixian_textview);
        back_textView.setOnClickListener(this);
        goto_tixian_textView.setOnClickListener(this);

        gotoinput_layout = (LinearLayout) window.findViewById(R.id.goinput_layout);
        goto_input_back_textView = (TextView) window.findViewById(R.id.gi_dialog_sureback_textview);
        goto_inputmessage_textView = (TextView) window.findViewById(R.id.gi_dialog_inputmessage_textview);
        goto_input_back_textView.setOnClickListener(this);
        goto_inputmessage_textView.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        // Every call starts at the amount panel, even if the cached dialog was last left on
        // another panel.
        tixian_layout.setVisibility(View.VISIBLE);
        tishi_layout.setVisibility(View.GONE);
        gotoinput_layout.setVisibility(View.GONE);
        show();
    }

    @Override
    public void onClick(View view) {
        // The cast runs before the id is checked, so it happens for every click, including the
        // back buttons.
        final AccountrechargeActivity accountrechargeActivity = (AccountrechargeActivity) activity;
        switch (view.getId()) {
            case R.id.account_dialog_quzhifu_textview:
                String money = editText.getText().toString();
                // Empty, zero and unparseable amounts are rejected before any request is sent.
                double amount;
                try {
                    amount = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
                } catch (NumberFormatException numberFormatException) {
                    amount = 0;
                }
                // Example: "", "0", "0.00" and "abc" all arrive here as 0 and show the
                // empty-amount toast.
                if (amount == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_accountrecharge_tixianNoNull));
                    return;
                }
                // Example: an available balance of "30.5" and a typed "50" give 50 > 30.5, so no
                // request is sent. An amount equal to the balance passes.
                if (Double.valueOf(money) > Double.valueOf(avalibelMoney)){
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_availble_money_not_enough));
                    return;
                }
                // Progress is shown before the request and hidden again in both onSuccess and
                // onFail.
                accountrechargeActivity.showProgress(true, "");
                HttpResultListener<Boolean> listener1 = new HttpResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        accountrechargeActivity.showProgress(false, "");
                        // Switching panels keeps the typed amount, because the EditText stays in
                        // the hidden amount panel and the confirmation button reads it again.
                        if (aBoolean) {
                            tishi_layout.setVisibility(View.VISIBLE);
                            tixian_layout.setVisibility(View.GONE);
                            gotoinput_layout.setVisibility(View.GONE);
                        } else {
                            tishi_layout.setVisibility(View.GONE);
                            tixian_layout.setVisibility(View.GONE);
                            gotoinput_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        accountrechargeActivity.showProgress(false, "");
                        CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                    }
                };

                // This call only decides which panel comes next. No withdrawal is submitted yet.
                HttpPayUtils.getInstance().isneedinputmessage(new RequestSubsciber<>(listener1), PreferenceUtils.getInstance().getucToken());

                break;
            case R.id.tx_dialog_sureback_textview:
                dismiss();
                break;
            case R.id.tx_dialog_tixian_textview://去提现
                String moneys = editText.getText().toString();
                // Applies the same two checks as the first step to a fresh read of the amount
                // field.
                if (TextUtils.isEmpty(moneys) || Double.parseDouble(moneys) == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_accountrecharge_tixianNoNull));
                    return;
                }
                if (Double.valueOf(moneys) > Double.valueOf(avalibelMoney)){
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_availble_money_not_enough));
                    return;
                }
                accountrechargeActivity.showProgress(true, "");
                HttpResultListener<TixianBean> listener = new HttpResultListener<TixianBean>() {
                    @Override
                    public void onSuccess(TixianBean tixianBean) {
                        // Dismisses the dialog, then hides progress and shows the success toast.
                        // The balance refresh is skipped when no callback was set.
                        dismiss();
                        accountrechargeActivity.showProgress(false, "");
                        CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_accountrecharge_chenggong));
                        if (accountrechargeActivityI != null) {
                            accountrechargeActivityI.changebanlance();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        accountrechargeActivity.showProgress(false, "");
                        CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                    }
                };

                // The amount is sent as the raw text that passed the checks, together with the uc
                // token.
                HttpPayUtils.getInstance().gettixian(new RequestSubsciber<>(listener), PreferenceUtils.getInstance().getucToken(), moneys);
                break;
            // Back on the information panel closes the dialog without submitting anything.
            case R.id.gi_dialog_sureback_textview:
                dismiss();
                break;
            case R.id.gi_dialog_inputmessage_textview:
                dismiss();
                // The dialog is dismissed first, then the information screen starts from the
                // stored Context.
                Intent intent = new Intent(activity, InformationAboutComplementaryActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

}
