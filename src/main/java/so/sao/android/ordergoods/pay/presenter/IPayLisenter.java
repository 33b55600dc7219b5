package so.sao.android.ordergoods.pay.presenter;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import so.sao.android.ordergoods.pay.bean.PayDetailBean;
import so.sao.android.ordergoods.pay.bean.PayMethodBean;

/**
 * Callbacks from IPayModel back to the presenter. onPaySuccess gets the channel code of the
 * finished method. onSuccessWebPay gets channel 42 or 72; for 42 the string is H5 html, not a URL.
 */
public interface IPayLisenter {

    /**
     * 成功获取了订单详情
     * @param detailBean
     */
    void onSuccessOrderDetail(PayDetailBean detailBean, List<PayMethodBean> methodmethodBeaList);

    /**
     * 出现错误
     * @param msg
     */
    void onError(String msg);

    /**
     *  支付成功
     * @param type  支付正式
     */
    void onPaySuccess(int type);

    /**
     * 支付宝提交成功
     * @param aliInfo
     */
    void onPayAliSuccess(String aliInfo);

    /**
     * 微信支付成功
     * @param payReq
     */
    void onPayWxSuccess(PayReq payReq);

    /**
     * 获取余额信息
     * @param banlance
     */
    void onSuccessBalance(String banlance);

    /**
     * 获取到第三方接口URL
     * @param payURL
     */
    void onSuccessWebPay(int type, String payURL);
}
