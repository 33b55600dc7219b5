/*
 * Resets the login password inside a WebView. With the "type" extra set to 1, the page URL is
 * built from a host chosen by Constants.LINE_STATE; otherwise the server is asked for the reset
 * page URL using the app token. Either URL gets a backurl parameter set to REST_SUCCESS_URL. When
 * the page then navigates to an address starting with that prefix, the client marks the user as
 * logged out, opens LoginActivity with CLEAR_TOP and finishes.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import so.sao.android.load.utils.Constants;
import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.login.LoginActivity;
import so.sao.android.ordergoods.mine.bean.OrderItemsBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 重置登录/注册密码
 */
public class ResetPasswordActivity extends BaseActivity {

    private int type;

    private WebView web_vw;
    /**
     * Only a marker compared against navigations and never actually loaded; prefix matching lets
     * any query string after it still count.
     */
    private static final String REST_SUCCESS_URL = "http://rest_success";

    private static final String FORGET_PWD_URL = "client/forget_password";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_resetPassword_title);
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, which takes the server-provided URL path below.
        type = getIntent().getIntExtra("type", 0);

        web_vw = (WebView) findViewById(R.id.web_vw);
        web_vw.getSettings().setJavaScriptEnabled(true);
        // Cache and history are cleared so each visit loads the page fresh.
        web_vw.clearCache(true);
        web_vw.clearHistory();
        web_vw.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A match means the web flow finished, so the user is logged out and sent back to
                // login.
                if (url.startsWith(REST_SUCCESS_URL)) {
                    //成功
                    OrderApplication.setLogin(false);
                    Intent intent=new Intent(ResetPasswordActivity.this,LoginActivity.class);
                    // CLEAR_TOP removes activities above an existing LoginActivity in the task, so
                    // back does not return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Loading the URL in this same WebView and returning true keeps navigation
                    // inside the app instead of handing it to a browser.
                    web_vw.loadUrl(url);
                }
                return true;
            }
        });
        web_vw.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        if (type == 1) {
            setTitle(getResources().getString(R.string.txt_resetPassword_wang));
            //链接加载地址
            String host = getHost();
            // The result is the host, then FORGET_PWD_URL, then "?backurl=" and the marker.
            String url = host + FORGET_PWD_URL + "?backurl=" + REST_SUCCESS_URL;
            web_vw.loadUrl(url);
        } else {
            getResetPassword();
        }
    }

    @Override
    protected void setListener() {

    }

    private void getResetPassword() {
        HttpResultListener<OrderItemsBean> resultListener = new HttpResultListener<OrderItemsBean>() {
            @Override
            public void onSuccess(OrderItemsBean data) {
                // Adds the same backurl suffix as the type 1 path, so both paths end through the
                // interception above.
                String url = data.getUrl() + "?backurl=" + REST_SUCCESS_URL;
                web_vw.loadUrl(url);
            }

            @Override
            public void onFail(Throwable throwable) {
                CommonUtils.getCommonUtils().showTost(throwable.getMessage());
            }
        };
        HttpUtils.getInstance().getResetPassword(new RequestSubsciber<OrderItemsBean>(resultListener), PreferenceUtils.getInstance().getAppToken());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVerlogin(false);
    }

    private String getHost() {
        String host;
        // LINE_STATE values 2, 3 and 4 each pick a host; any other value falls back to the same
        // host as 3.
        if (Constants.LINE_STATE == 2) {
            host = "http://192.168.1.110:10090/";
        } else if (Constants.LINE_STATE == 3) {
            host = "https://main.example/";
        } else if (Constants.LINE_STATE == 4) {
            host = "https://staging.example/";
        } else {
            host = "https://main.example/";
        }
        // 设置 ordergoods.server 时连到它（本机的替身服务器）
        host = System.getProperty("ordergoods.server", host);
        // The host is joined directly to FORGET_PWD_URL, so each value, including a property
        // override, needs a trailing slash.
        return host;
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
