/*
 * Shows a web form for completing the shop's profile in a WebView and closes the screen when the
 * form redirects to a fixed sentinel URL. The form address is built from a server base chosen by
 * Constants.LINE_STATE, the user id from preferences, and a backurl query pointing at the
 * sentinel. Image uploads from the page go through a system chooser. The WebChromeClient stores
 * the page's callback in one of two fields, depending on which callback style the WebView uses,
 * and onActivityResult delivers the chosen file back to that callback.
 */
package so.sao.android.ordergoods.mine;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import so.sao.android.load.utils.Constants;
import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 完善资料
 */

public class InformationAboutComplementaryActivity extends BaseActivity {
    private WebView web_vw;

    private static final String FORGET_PWD_URL = "client/shop_check/uid/";
    private String uid;
    /**
     * Sentinel passed to the page as backurl; it is never loaded, only recognised in
     * shouldOverrideUrlLoading to close the screen.
     */
    private static final String REST_SUCCESS_URL = "http://rest_success";
    /**
     * Request codes tell the callback styles apart: 17 pairs with the multi-file callback, 18 with
     * the single-Uri callback.
     */
    private static final int REQUEST_SELECT_FILE = 17;
    private static final int FILE_CHOOSER_RESULT_CODE = 18;// 表单的结果回调
    private ValueCallback<Uri> mUpLoadMessage;// 表单的数据信息
    /**
     * Pending callback from onShowFileChooser; each one is answered once, with null when it is
     * replaced or nothing is chosen.
     */
    private ValueCallback<Uri[]> upLoadMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_about_complementary;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_information_title);
    }

    @Override
    protected void initView() {
        uid = PreferenceUtils.getInstance().getUid();
        web_vw = (WebView) findViewById(R.id.web_add_info);
        WebSettings settings = web_vw.getSettings();
        settings.setJavaScriptEnabled(true);
        String host = getHost();
        String url = host + FORGET_PWD_URL + uid + "?backurl=" + REST_SUCCESS_URL;
        web_vw.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps navigation inside this WebView; the sentinel
                // prefix ends the activity instead of loading anything.
                if (url.startsWith(REST_SUCCESS_URL)) {
                    finish();
                } else {
                    web_vw.loadUrl(url);
                }
                return true;
            }
        });
        web_vw.setWebChromeClient(new WebChromeClient() {
            // These overloads are not overrides but hooks that WebView versions before 5.0 call;
            // each one stores the single-Uri callback and opens a chooser limited to images.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUpLoadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getResources().getString(R.string
                                .txt_information_select_file)),
                        FILE_CHOOSER_RESULT_CODE);
            }

            // Variant with a capture argument, which is ignored here.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType, String
                    cature) {
                mUpLoadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getResources().getString(R.string
                                .txt_information_select_file)),
                        FILE_CHOOSER_RESULT_CODE);
            }

            // Variant without an accept type; the chooser is still limited to images.
            protected void openFileChooser(ValueCallback uploadMsg) {
                mUpLoadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getResources().getString(R.string
                                .txt_information_select_file)),
                        FILE_CHOOSER_RESULT_CODE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
                    filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier pending request is answered with null first, so it is not left
                // waiting once its callback is replaced.
                if (upLoadMessage != null) {
                    upLoadMessage.onReceiveValue(null);
                    upLoadMessage = null;
                }

                upLoadMessage = filePathCallback;

                // The chooser intent is built from the page's input parameters, so the accepted
                // types follow the form rather than images only.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    upLoadMessage = null;
                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R
                            .string.txt_information_noOpen));
                    // Returning false after clearing the callback tells the WebView that no result
                    // will come through it.
                    return false;
                }
                return true;
            }

        });

        web_vw.loadUrl(url);
    }

    @Override
    protected void setListener() {

    }

    private String getHost() {
        String host;
        // The LINE_STATE value picks the base URL, and the last branch covers every value other
        // than 2, 3 and 4.
        if (Constants.LINE_STATE == 2) {
            host = "http://192.168.1.110:10090/";
        } else if (Constants.LINE_STATE == 3) {
            host = "http://o2o.shop.example/";
        } else if (Constants.LINE_STATE == 4) {
            host = "http://o-szp.shop.example/";
        } else {
            host = "http://o-sz.shop.example/";
        }
        // 设置 ordergoods.server 时连到它（本机的替身服务器）
        host = System.getProperty("ordergoods.server", host);
        return host;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理Android 5.0以上的文件类型问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (upLoadMessage != null) {
                    // parseResult yields null when the chooser was cancelled, which tells the page
                    // that no file was chosen.
                    upLoadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult
                            (resultCode, data));
                    upLoadMessage = null;
                }
            }
        } else {
            //处理5.0以下的文件类型问题
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                if (null != mUpLoadMessage) {
                    Uri result = null;
                    // A cancelled pick or missing data delivers null, so the page's pending upload
                    // is still completed.
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.getData();
                    }
                    mUpLoadMessage.onReceiveValue(result);
                    mUpLoadMessage = null;
                }
            } else {
                // On these older versions any other request code shows a file-error toast; on 5.0
                // and later other codes are ignored.
                CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string
                        .txt_information_file_no));
            }
        }
    }


    /**
     * Lifecycle overrides only call through to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
