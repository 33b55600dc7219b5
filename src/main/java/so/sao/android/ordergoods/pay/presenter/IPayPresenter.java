package so.sao.android.ordergoods.pay.presenter;

/**
 * Methods that send a request show progress first, and the matching IPayLisenter callback hides it
 * again. selectPayMethod sends nothing; it only maps a channel code to a view state. Channel codes
 * are the ones listed in PayDetailBean support_channel.
 */
public interface IPayPresenter {


    /**
     * 根据支付订单的id，获取支付支付订单的详细信息
     * @param ucToken
     * @param payID
     */
    void getPayOrderDetail(String ucToken, String payID);

    /**
     * 选择支付方式状态的改变
     * @param methodId
     */
    void selectPayMethod(int methodId);

    /**
     * 选择货到付款
     * @param ucToken
     * @param payID
     */
    void selectHhuoDao(String ucToken, String payID);

    /**
     * 选择余额代付
     * @param ucToken
     * @param payID
     */
    void selectYeDai(String ucToken, String payID);

    /**
     * 选择拍档宝余额支付
     * @param ucToken
     * @param payID
     */
    void selectBanlance(String ucToken, String pwd, String payID);

    /**
     * 选择银行卡代付
     * @param uctoken
     * @param cardNo
     * @param pwd
     * @param payID
     */
    void selectYinHang(String uctoken, String cardNo, String pwd, String payID);

    /**
     * 选择微信支付
     * @param ucToken
     * @param payID
     */
    void selectWeixin( String ucToken, String payID);

    /**
     * 支付宝支付
     * @param ucToken
     * @param payID
     */
    void selectAliPay( String ucToken, String payID);

    /**
     * 获取余额信息
     * @param ucToken
     */
    void getBalanceInfo(String ucToken);

    /**
     * 其他支付方式提交数据，获取到的是URL 用于在WebView中支付
     * @param ucToken
     * @param payID
     * @param channel  渠道号
     * @param returnUrl  支付完成后返回网址
     */
    void gotoPay(String ucToken, String payID, int channel, String returnUrl);

    /**
     * 和包支付
     * @param token
     * @param id
     * @param code
     */
    void selectHeBao(String token, String id, String code);

}
