/*
 * Account balance screen. As soon as its views are bound, it requests the user-center summary and
 * shows the available balance and deposit. Tapping recharge or withdraw requests the recharge and
 * withdrawal limits, then opens the matching dialog with this activity registered as its
 * AccountrechargeActivityI. The balance is reloaded through changebanlance, or when a result
 * arrives with both codes equal to 17. Each request shows progress before it starts and hides it
 * in both success and failure.
 */
package so.sao.android.ordergoods.acount;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.acount.bean.RechargeUsercenterBean;
import so.sao.android.ordergoods.acount.bean.RechargewithdrawalsBean;
import so.sao.android.ordergoods.acount.biz.AccountrechargeActivityI;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.dialog.AccountrechargeDialog;
import so.sao.android.ordergoods.dialog.AccounttixianDialog;
import so.sao.android.ordergoods.http.HttpPayUtils;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 账户余额--提现--充值
 */
public class AccountrechargeActivity extends BaseActivity implements View.OnClickListener ,AccountrechargeActivityI{

    /**
     * These are bound in initView. setListener needs the first three, and getAndSetData writes to
     * money_textView and yajin_textView.
     */
    private LinearLayout yueliushui_linearLayout;
    private TextView money_textView;
    private TextView recharge_textView;
    private TextView tixian_textView;
    private TextView yajin_textView;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountrecharge;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_accountyue);
    }

    @Override
    protected void initView() {

        yueliushui_linearLayout = (LinearLayout) findViewById(R.id.account_yueliushui_layout);
        money_textView = (TextView) findViewById(R.id.account_money);
        recharge_textView = (TextView) findViewById(R.id.account_recharge_textview);
        tixian_textView = (TextView) findViewById(R.id.account_tixian_textview);
        yajin_textView = (TextView) findViewById(R.id.account_yajin_textview);
        // The request starts only after every findViewById, because its callbacks write to the
        // text views bound above.
        getAndSetData();
    }

    /**
     * Loads the balance summary using the stored user-center token. On success it fills the
     * balance and deposit text. On failure it shows the exception message as a centered toast.
     */
    private void getAndSetData() {
        showProgress(true,"");
        HttpResultListener<RechargeUsercenterBean> listener=new HttpResultListener<RechargeUsercenterBean>() {
            @Override
            public void onSuccess(RechargeUsercenterBean rechargeUsercenterBean) {
                showProgress(false,"");
                money_textView.setText(rechargeUsercenterBean.getAvailable_balance());
                yajin_textView.setText(rechargeUsercenterBean.getShop_foregift());
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false,"");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The subscriber wraps the listener, so the response reaches onSuccess or onFail above.
        HttpPayUtils.getInstance().getusercenter(new RequestSubsciber<RechargeUsercenterBean>(listener), PreferenceUtils.getInstance().getucToken());
    }

    /**
     * Overload keyed by the clicked view's id. It requests the limits, and type decides which
     * dialog opens once they arrive. An id that matches neither branch only hides the progress.
     */
    private void getAndSetData(final int type) {
        showProgress(true,"");
        HttpResultListener<RechargewithdrawalsBean> listener=new HttpResultListener<RechargewithdrawalsBean>() {
            @Override
            public void onSuccess(RechargewithdrawalsBean rechargewithdrawalsBean) {
                showProgress(false,"");
                // Recharge dialog receives the balance, the minimum recharge and mid from the same
                // response.
                if(type==R.id.account_recharge_textview){
                    String mid = rechargewithdrawalsBean.getMid();
                    AccountrechargeDialog dialog=AccountrechargeDialog.getInstance(AccountrechargeActivity.this);
                    dialog.setAccountrechargeActivityI(AccountrechargeActivity.this);
                    dialog.showDialog(rechargewithdrawalsBean.getAvailable_balance(),rechargewithdrawalsBean.getMin_shop_recharge(),mid);
                }else if(type==R.id.account_tixian_textview){
                    // Registers this activity as the callback before showing the dialog, in the
                    // same order as the recharge branch.
                    AccounttixianDialog.getInstance(AccountrechargeActivity.this).setAccountrechargeActivityI(AccountrechargeActivity.this);
                    AccounttixianDialog.getInstance(AccountrechargeActivity.this).showDialog(rechargewithdrawalsBean.getAvailable_balance(),rechargewithdrawalsBean.getMin_withdraw_money(),rechargewithdrawalsBean.getMax_withdraw_money());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false,"");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().getrchargewithdrawals(new RequestSubsciber<RechargewithdrawalsBean>(listener), PreferenceUtils.getInstance().getucToken());
    }

    @Override
    protected void setListener() {
        yueliushui_linearLayout.setOnClickListener(this);
        recharge_textView.setOnClickListener(this);
        tixian_textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击余额流水
            case R.id.account_yueliushui_layout:
                Intent yuliu = new Intent(this,YueliushuiActivity.class);
                startActivity(yuliu);
                break;
            //点击充值
            case R.id.account_recharge_textview:
                // Passes its own view id, so the shared loader can tell which dialog to open.
                getAndSetData(R.id.account_recharge_textview);
                break;
            //点击提现
            case R.id.account_tixian_textview:
                getAndSetData(R.id.account_tixian_textview);
                break;
        }
    }

    /**
     * Called through AccountrechargeActivityI by whoever registered this activity, such as the
     * dialogs above. It reruns the summary request so the balance and deposit figures refresh.
     */
    @Override
    public void changebanlance() {
        getAndSetData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 17 for a refresh. For example, request 17 with result 0 changes
        // nothing.
        if(requestCode==17&&resultCode==17){
            getAndSetData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
