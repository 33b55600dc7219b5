/*
 * Carries the server reply for starting a wallet payment. PayModel.selectWeixin reads wxApp to
 * build a PayReq, and selectAliPay passes aliApp on as a plain string.
 */
package so.sao.android.ordergoods.pay.bean;

/**
 * 获取订单号的 Bean类
 */
public class PayOrderBean {

    /**
     * wxApp : {"appid":"YOUR_WX_APP_ID","noncestr":"NONCE_STR","package":"Sign=WXPay","partnerid":"YOUR_PARTNER_ID","prepayid":"PREPAY_ID","timestamp":"TIMESTAMP","sign":"SIGN"}
     */

    private WxPayBean wxApp;

    /**
     * Handed unchanged to onPayAliSuccess, even when it is null.
     */
    private String aliApp;

    public WxPayBean getWxApp() {
        return wxApp;
    }

    public void setWxApp(WxPayBean wxApp) {
        this.wxApp = wxApp;
    }

    public String getAliApp() {
        return aliApp;
    }

    public void setAliApp(String aliApp) {
        this.aliApp = aliApp;
    }
}
