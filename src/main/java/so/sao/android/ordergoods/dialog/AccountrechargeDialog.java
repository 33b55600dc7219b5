/*
 * Shows a top-up dialog with the available balance, the minimum amount and an amount field, and
 * creates a recharge order when the pay button is tapped. getInstance keeps one shared dialog and
 * rebuilds it only when a different Context is passed. That Context is also held statically and is
 * cast to AccountrechargeActivity on click, so the dialog must be created from that activity.
 * showDialog must run before any click, because it inflates the layout and binds the views and mid
 * that onClick reads. After a successful order, the optional AccountrechargeActivityI callback is
 * told to refresh and PaylistActivity opens with the new order id.
 */
package so.sao.android.ordergoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.acount.AccountrechargeActivity;
import so.sao.android.ordergoods.acount.bean.ApplyrechargeOrderBean;
import so.sao.android.ordergoods.acount.biz.AccountrechargeActivityI;
import so.sao.android.ordergoods.http.HttpPayUtils;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.pay.PaylistActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 账户充值对话框
 */
public class AccountrechargeDialog extends Dialog implements View.OnClickListener {

    private static AccountrechargeDialog dialog;
    /**
     * Holds the last Context passed to the constructor. getInstance compares it by reference to
     * decide whether the cached dialog can be reused.
     */
    private static Context activity;
    private EditText editText;
    private TextView ablemoney_textView, atleast_textView, recharge_textView;
    /**
     * Value passed to showDialog and used as the first segment of the pay place string.
     */
    private String mid;
    /**
     * Optional. When it is null, the balance refresh after a successful order is skipped.
     */
    private AccountrechargeActivityI accountrechargeActivityI;

    public void setAccountrechargeActivityI(AccountrechargeActivityI accountrechargeActivityI) {
        this.accountrechargeActivityI = accountrechargeActivityI;
    }

    private AccountrechargeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public static AccountrechargeDialog getInstance(Context context) {
        synchronized (AccountrechargeDialog.class) {
            // The same Context returns the existing dialog, while a first call or any other
            // Context builds a new one. The constructor then overwrites the static activity with
            // the new Context.
            if (activity != context || dialog == null) {
                dialog = new AccountrechargeDialog(context, R.style.CustomDialogStyle);
            }
        }

        return dialog;
    }

    public void showDialog(String ablemoney, String atleast, String mid) {
        Window window = getWindow();
        // The content view is set again on every call, so the views are looked up afresh and any
        // amount typed earlier is not carried over.
        setContentView(R.layout.dialog_account_recharge);
        editText = (EditText) window.findViewById(R.id.account_dialog_edittext);
        ablemoney_textView = (TextView) window.findViewById(R.id.account_dialog_ablemoney_textview);
        atleast_textView = (TextView) window.findViewById(R.id.account_dialog_atleast_textview);
        recharge_textView = (TextView) window.findViewById(R.id.account_dialog_quzhifu_textview);
        // Only the pay button gets this listener, so it is the only view onClick receives.
        recharge_textView.setOnClickListener(this);

        ablemoney_textView.setText(ablemoney);
        atleast_textView.setText(atleast);

        setCanceledOnTouchOutside(true);
        this.mid = mid;
        show();
    }

    @Override
    public void onClick(View view) {
        // The empty-text check runs before the id switch. Apart from this check, the amount is
        // sent exactly as typed, with no numeric parsing here.
        if (editText.getText().toString().equals("")){
            CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_accountrecharge_chongzhiNoNull));
            return;
        }
        switch (view.getId()) {
            case R.id.account_dialog_quzhifu_textview:
                final AccountrechargeActivity accountrechargeActivity = (AccountrechargeActivity) activity;
                accountrechargeActivity.showProgress(true, "");
                HttpResultListener<ApplyrechargeOrderBean> listener = new HttpResultListener<ApplyrechargeOrderBean>() {
                    @Override
                    public void onSuccess(ApplyrechargeOrderBean applyrechargeOrderBean) {
                        Log.e("feifei", "look" + applyrechargeOrderBean.toString());
                        accountrechargeActivity.showProgress(false, "");
                        if (accountrechargeActivityI != null) {
                            accountrechargeActivityI.changebanlance();
                        }
                        // The dialog is dismissed before the payment screen starts.
                        dismiss();
                        Intent payintent = new Intent(activity, PaylistActivity.class);
                        // The id of the order just created goes into the payID extra.
                        // startActivityForResult with request code 17 sends the result back to the
                        // activity's onActivityResult.
                        payintent.putExtra("payID", applyrechargeOrderBean.getId());
                        payintent.putExtra("from", 1);
                        ((AccountrechargeActivity) activity).startActivityForResult(payintent, 17);

                    }

                    @Override
                    public void onFail(Throwable e) {
                        accountrechargeActivity.showProgress(false, "");
                        CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                    }
                };
                // Example: a mid of "A1" gives the pay place "A1|0|az_app_recharge".
                String payPlace = mid + "|0|" + "az_app_recharge";
                // The request carries the stored uc token, the pay place and the raw amount text.
                // RequestSubsciber routes the outcome to the listener above.
                HttpPayUtils.getInstance().applyrechargeorder(new RequestSubsciber<ApplyrechargeOrderBean>(listener), PreferenceUtils.getInstance().getucToken(), payPlace, editText.getText().toString());

                break;
        }
    }
}
