/*
 * Loads an h5 page into a WebView, taking its address from the intent extra named by urlKey(), and
 * shows the page's own title once it arrives. Subclasses change only urlKey() to read a different
 * extra.
 */
package so.sao.android.ordergoods.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.utils.ConstantUtils;

/**
 * 首页轮播图、商家专区等的 h5 页面：加载 ConstantUtils.LUNBO_URL 给的地址，标题用网页的标题
 */
public class HomeLunBoWebViewActivity extends BaseActivity {

    private WebView web_vw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getTopTitle() {
        // No fixed title here; onReceivedTitle sets it from the page.
        return null;
    }

    @Override
    protected void initView() {
        web_vw = (WebView) findViewById(R.id.web_vw);
        // JavaScript is switched on before loadUrl so the first page can already run its scripts.
        web_vw.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        web_vw.setWebViewClient(new WebViewClient());
        web_vw.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        // Runs after both clients are set, so the first page already uses them.
        web_vw.loadUrl(getIntent().getStringExtra(urlKey()));
    }

    /** The extra that holds the page's address. */
    protected String urlKey() {
        return ConstantUtils.LUNBO_URL;
    }

    @Override
    protected void setListener() {

    }
}
