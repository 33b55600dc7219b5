/*
 * Resets the payment password inside a WebView. initView turns on JavaScript, clears the cache and
 * installs a client that watches for the REST_SUCCESS_URL prefix. It then asks the server, with
 * the app token, for the reset page URL and loads it with that prefix as its backurl. Reaching the
 * prefix logs the user out, opens LoginActivity with CLEAR_TOP and finishes this screen.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
 * 重置支付密码
 */
public class ResetPayPasswordActivity extends BaseActivity {

    private WebView web_vw;
    /**
     * Only a marker compared against navigations and never loaded; prefix matching tolerates a
     * query string after it.
     */
    private static final String REST_SUCCESS_URL = "http://rest_success";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_resetPayPassword_wang);
    }

    @Override
    protected void initView() {

        //链接加载地址

        web_vw = (WebView) findViewById(R.id.web_vw_yue);
        web_vw.getSettings().setJavaScriptEnabled(true);
        web_vw.clearCache(true);
        // The client is installed before the page URL is requested, so every navigation from the
        // loaded page already passes through it.
        web_vw.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A match means the reset finished, so the login flag is cleared and the user
                // returns to login.
                if (url.startsWith(REST_SUCCESS_URL)) {
                    OrderApplication.setLogin(false);
                    Intent intent=new Intent(ResetPayPasswordActivity.this,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else {

                    // Other URLs load in this same WebView; returning true keeps them out of an
                    // external browser.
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

        // The page loads only after onSuccess delivers its URL; on failure the WebView stays empty
        // and a toast shows the error.
        getResetPayPassword();
    }

    @Override
    protected void setListener() {

    }

    private void getResetPayPassword() {
        HttpResultListener<OrderItemsBean> resultListener = new HttpResultListener<OrderItemsBean>() {
            @Override
            public void onSuccess(OrderItemsBean data) {
                // data.getUrl() gets the backurl suffix appended, so the page redirects to the
                // marker when it finishes.
                String url = data.getUrl() + "?backurl=" + REST_SUCCESS_URL;
                web_vw.loadUrl(url);
            }

            @Override
            public void onFail(Throwable throwable) {
                CommonUtils.getCommonUtils().showTost(throwable.getMessage());
            }
        };
        HttpUtils.getInstance().getResetPayPassword(new RequestSubsciber<OrderItemsBean>(resultListener), PreferenceUtils.getInstance().getAppToken());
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
