/*
 * Registration screen that sends an SMS verification code to an entered phone number, then checks
 * the typed code with the server. Tapping the code label runs sendCode, which validates the
 * number, starts a countdown that disables the label, and requests the code. Tapping the register
 * button runs isCheckCode, whose callback records the server's verdict in checkRight. The
 * countdown timer is built in setListener and cancelled in onDestroy.
 */
package so.sao.android.ordergoods.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.utils.CommonUtils;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_account;
    private EditText et_inuptCode;
    private TextView tv_getCode;
    private Button bt_regist;
    private CountDownTimer timer;
    /**
     * Set by the checkCode callback: true on status 0, false on any other status. It is left
     * unchanged when the request itself fails.
     */
    private boolean checkRight = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_login_user_regist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setVerlogin(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        et_account = findViewById(R.id.et_account);
        et_inuptCode = findViewById(R.id.et_inuptCode);
        tv_getCode = findViewById(R.id.tv_getCode);
        bt_regist = findViewById(R.id.bt_regist);
    }

    @Override
    protected void setListener() {
        tv_getCode.setOnClickListener(this);
        bt_regist.setOnClickListener(this);
        // Runs 7050 ms with 1000 ms ticks. On the first tick about 7050 ms remain, so the label
        // shows 7050/1000 - 1 = 6, then 5, and so on. onFinish re-enables the label and restores
        // its text and orange background.
        timer = new CountDownTimer(7050,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getCode.setEnabled(false);
                tv_getCode.setText(String.valueOf((millisUntilFinished/1000)-1));
                tv_getCode.setBackground(getResources().getDrawable(R.drawable.account_defult_code_bg));
            }

            @Override
            public void onFinish() {
                tv_getCode.setEnabled(true);
                tv_getCode.setText(getResources().getString(R.string.txt_login_getcode));
                tv_getCode.setBackground(getResources().getDrawable(R.drawable.account_orange_code_bg));
            }
        };
    }

    private void sendCode(){
        String mobile = et_account.getText().toString();
        // Rejects empty input, then any length other than 11 characters. No other check is made,
        // so the characters are not verified to be digits.
        if(TextUtils.isEmpty(mobile)){
            CommonUtils.getCommonUtils().showTost(getResources().getString(R.string.txt_login_user_no_null));
            return;
        }
        if (mobile.length() != 11){
            CommonUtils.getCommonUtils().showTost(getResources().getString(R.string.txt_login_input_phone));
            return;
        }

        //开启定时器，请求发送验证码
        timer.start();
        // The countdown has already started at this point, so the label stays disabled for its
        // full run even if this request fails.
        showProgress(true);
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false);

                // Status 0 means the code was sent; for any other status the server's msg is shown
                // instead.
                if(result.getStatus() == 0){
                    CommonUtils.getCommonUtils().showTost(getResources().getString(R.string.txt_login_send_ok));
                }else {
                    CommonUtils.getCommonUtils().showTost(result.getMsg().toString());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };

        HttpUtils.getInstance().sendCode(new RequestSubsciber<Result>(listener),mobile);
    }

    /**
     * Sends the phone number and typed code to checkCode. The callback sets checkRight and shows a
     * toast on a non-zero status, and the method returns the field's value as it stands when the
     * call is made.
     */
    private boolean isCheckCode(){
        String mobile = et_account.getText().toString();
        String intputCode = et_inuptCode.getText().toString();

        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                if(result.getStatus() == 0){
                    checkRight = true;
                }else{
                    CommonUtils.getCommonUtils().showTost(getResources().getString(R.string.txt_login_code_errow));
                    checkRight = false;
                }
            }

            @Override
            public void onFail(Throwable e) {
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().checkCode(new RequestSubsciber<Result>(listener),mobile,intputCode);
        return checkRight;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_getCode:
                //先请求获取验证码的接口
                sendCode();
                break;
            case R.id.bt_regist:
                isCheckCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the views of a
        // destroyed screen.
        timer.cancel();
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
