/*
 * Receives WeChat's pay result. onCreate and onNewIntent pass the incoming intent to the IWXAPI,
 * which calls back onResp. A pay response goes out as a local broadcast of its error code and
 * message, and the activity finishes after any response.
 */
package so.sao.android.ordergoods.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import so.sao.android.ordergoods.wxapi.util.WxPayUtils;

/**
 * 微信支付结果回调：把结果以 WxPayUtils.WX_PAY_ACTION 广播给 PaylistActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes with each pay request from the server (PayReq.appId, which WxPayUtils
        // is made with); reading WeChat's response does not need it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are not broadcast but still end the activity below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(WxPayUtils.WX_PAY_ACTION);
            intent.putExtra(WxPayUtils.ERROR_CODE, resp.errCode);
            intent.putExtra(WxPayUtils.ERROR_MSG, resp.errStr);
            // The broadcast stays inside the app, so the listener must register through
            // LocalBroadcastManager to receive it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
