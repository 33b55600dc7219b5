/*
 * Holds one WeChat SDK API object, built from the application context, in a shared instance so
 * callers can send payment requests and reach that same object. getInstance creates it on first
 * use, and payMoney checks the API level reported by the installed app before sending a request.
 */
package so.sao.android.ordergoods.wxapi.util;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import so.sao.android.ordergoods.application.OrderApplication;

public class WxPayUtils {
    private static final String TAG = "WxPayUtils";
    public static final String WX_PAY_ACTION = "com.zz.vip.order.WX_PAY_ACTION";
    /**
     * 返回码
     */
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MSG = "error_msg";
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_SENT_FAILED = -3;
    public static final int ERR_AUTH_DENIED = -4;
    public static final int ERR_UNSUPPORT = -5;
    public static final int ERR_BAN = -6;


    /**
     * 封装微信支付方法
     */
    private IWXAPI api;
    private static volatile WxPayUtils payUtils;

    private WxPayUtils(String appId) {
        // 创建微信API实例
        api = WXAPIFactory.createWXAPI(OrderApplication.getApplication(), appId);
    }

    /**
     * Once payUtils is set, later calls return that instance and their appId is not used.
     */
    public static WxPayUtils getInstance(String appId) {
        if (payUtils == null) {
            synchronized (WxPayUtils.class) {
                payUtils = new WxPayUtils(appId);
            }
        }
        return payUtils;
    }

    /**
     * 微信支付
     */
    public boolean payMoney(PayReq req) {
        // 判断微信版本是否支持支付
        boolean success = false;
        // If the reported level is below this value, no request is sent and false is returned.
        if (api.getWXAppSupportAPI() < 570425345) {
            success = false;
            return success;
        } else {
            api.sendReq(req);
            // True only records that the request was passed to sendReq.
            success = true;
        }
        return success;
    }

    /**
     * 获取当前封装的Api
     */
    public IWXAPI getWxApi() {
        return api;
    }

}
