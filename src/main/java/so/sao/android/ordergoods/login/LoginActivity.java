/*
 * Shows the sign-in screen, checks the account, password and agreement box, then sends the login
 * request. On success it stores the returned session and shop details and opens the home screen.
 * initView prefills the account from the "login_account" preference, which gotologin writes before
 * each request, so the last account typed reappears on the next visit. onClick routes taps to the
 * login flow or to the reset-password, register and protocol screens. The progress spinner is
 * shown for the request and hidden in both callbacks.
 */
package so.sao.android.ordergoods.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.ResetPasswordActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.MtaUtil;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    private Button bt_login;
    private TextView tv_forget_pwd;
    private TextView tv_regist;
    private TextView tv_regist_protocol;

    private EditText et_account;
    private EditText et_password;
    private CheckBox checkBox_xieyi_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //登陆页先不判断token
        setVerlogin(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTopTitle() {
        return null;
    }

    @Override
    protected void initView() {
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        bt_login = findViewById(R.id.bt_login);
        tv_forget_pwd = findViewById(R.id.tv_forget_pwd);
        checkBox_xieyi_login = findViewById(R.id.login_accept_xieyi);
        tv_regist = findViewById(R.id.tv_regist);
        tv_regist_protocol = findViewById(R.id.tv_regist_protocol);

        // Loads the trimmed saved account, or an empty string on first launch, then moves the
        // cursor to the end of that text.
        et_account.setText( PreferenceUtils.getInstance().getString("login_account", "").trim());
        et_account.setSelection(et_account.getText().toString().trim().length());
    }

    @Override
    protected void setListener() {
        bt_login.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        // This listener is only wired when the layout provides the view, since findViewById yields
        // null otherwise.
        if (tv_regist_protocol != null){
            tv_regist_protocol.setOnClickListener(this);
        }
    }

    private void gotologin(){
        // Both fields are trimmed, so input made only of spaces counts as empty. A password with
        // leading or trailing spaces is sent without them.
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        // Checks run in order: account, then password, then agreement. The first failure shows its
        // toast and returns, so nothing is saved or sent.
        if (TextUtils.isEmpty(account)){
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_login_inputName));
            return;
        }
        if (TextUtils.isEmpty(password)){
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_login_inputPassword));
            return;
        }
        //先判断协议有没有选上
        if (!checkBox_xieyi_login.isChecked()){
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_login_xieyi));
            return;
        }

        //请求登录接口
        PreferenceUtils.getInstance().setString("login_account", account);
        //MTA统计
        MtaUtil.trackLogin(this);

        // The spinner is turned off in both callbacks below, so either outcome clears it.
        showProgress(true, "");
        // onSuccess hands the bean to saveState; onFail shows the throwable's message as the
        // toast.
        HttpResultListener<LoginBean> hls = new HttpResultListener<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                showProgress(false, "");
                /*********记住AppToken用于判断用户是否登陆**********/
                saveState(loginBean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The first argument is the fixed value "myorder". The subscriber wraps hls, so its
        // callbacks run when the request ends.
        HttpUtils.getInstance().login("myorder",account,password,new RequestSubsciber<LoginBean>(hls));
    }

    /**
     * Writes each session and shop field from the response into preferences, marks the application
     * as logged in, then opens HomeActivity. FLAG_ACTIVITY_CLEAR_TOP removes any activities above
     * an existing HomeActivity in the task, and finish() drops the login screen so Back does not
     * return to it.
     */
    private void saveState(LoginBean loginBean){
        PreferenceUtils.getInstance().setAppToken( loginBean.getApptoken());
        PreferenceUtils.getInstance().setucToken( loginBean.getToken());
        PreferenceUtils.getInstance().setSaddRess( loginBean.getSaddress());
        PreferenceUtils.getInstance().setshopName( loginBean.getSname());
        PreferenceUtils.getInstance().setLoginAccount(loginBean.getAccount_name());
        PreferenceUtils.getInstance().setUid(loginBean.getUid());
        PreferenceUtils.getInstance().setVip(loginBean.getIsvip());
        PreferenceUtils.getInstance().setVipName(loginBean.getVipName());
        PreferenceUtils.getInstance().setSid(loginBean.getSid());

        OrderApplication.setLogin(true);
        //登陆成功
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the login button runs gotologin, and the other three open their
        // screens. The reset-password screen gets extra "type" set to 1.
        switch (v.getId()){
            case R.id.bt_login:
                    gotologin();
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;

            case R.id.tv_regist:
                    Intent intentReigst = new Intent(this, RegistActivity.class);
                    startActivity(intentReigst);
                break;
            case R.id.tv_regist_protocol:
                    Intent intent1 = new Intent(this, ProtocolActivity.class);
                    startActivity(intent1);
                break;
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
