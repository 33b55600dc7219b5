/*
 * Shows a web payment page and reports success to the screen that started it. initView reads the
 * "method" and "url" extras. It loads the url as raw HTML for the credit-card method and as an
 * address for any other method, and installs a WebViewClient that checks each navigation against
 * the success prefix. On a match it sets result code 17 and finishes; no other path in this class
 * sets a result.
 */
package so.sao.android.ordergoods.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.pay.util.PayUtils;

/**
 * 网页支付。PaylistActivity 给出 "method"（支付方式）和 "url"：信用卡（42）时是 h5 html，
 * 其它（72）是支付地址。网页到达 PayUtils.XINYING_PAY_SUCCESS 即支付成功，返回结果码 17。
 */
public class WebPayActivity extends BaseActivity {

    private static final int PAY_SUCCESS_CODE = 17;

    private WebView web_vw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getTopTitle() {
        // The title is the pay method name of the entry for the "method" extra, which is read as 0
        // when the extra is absent.
        return PayUtils.allMethod.get(getIntent().getIntExtra("method", 0)).getPayMethodName();
    }

    @Override
    protected void initView() {
        web_vw = (WebView) findViewById(R.id.web_vw);
        web_vw.getSettings().setJavaScriptEnabled(true);
        web_vw.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the success page. setResult runs
                // before finish so that the code reaches the caller.
                if (url.startsWith(PayUtils.XINYING_PAY_SUCCESS)) {
                    //支付成功
                    setResult(PAY_SUCCESS_CODE);
                    finish();
                    return true;
                }
                // Returning false lets the WebView load any URL without the success prefix itself.
                return false;
            }
        });

        String url = getIntent().getStringExtra("url");
        if (getIntent().getIntExtra("method", 0) == PayUtils.XINYONG_CODE) {
            // With a null base URL, the HTML string in the extra is rendered directly rather than
            // fetched.
            web_vw.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            web_vw.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {

    }
}
