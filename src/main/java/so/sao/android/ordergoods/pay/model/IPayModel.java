package so.sao.android.ordergoods.pay.model;

/**
 * Each method starts one request and returns at once. Results arrive later through the
 * IPayLisenter given to the implementation, not through return values. Success codes passed to
 * onPaySuccess are the channel codes of the method used.
 */
public interface IPayModel {

    /**
     * 获取商品详细信息
     * @param ucToken
     * @param payID  订单ID
     */
    void getOrderDetail(String ucToken, String payID);

    /**
     * 货到付款
     * @param ucToken
     * @param payID
     */
    void selectHhuoDao(String ucToken, String payID);

    /**
     * 余额宝支付
     * @param ucToken
     * @param payID
     */
    void selectYeDai(String ucToken, String payID);

    /**
     * 拍档宝余额支付
     * @param ucToken
     * @param pwd  余额付款密码
     * @param payID
     */
    void selectBanlance(String ucToken, String pwd, String payID);

    /**
     * 银行卡代付
     * @param ucToken
     * @param cardNo  银行卡号
     * @param pwd  代付密码
     * @param payID
     */
    void selectYinhang(String ucToken,String cardNo,String pwd, String payID);

    /**
     * 微信支付
     * @param ucToken
     * @param payID
     */
    void selectWeixin( String ucToken, String payID);

    /**
     * 阿里支付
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
     * 其他支付方式提交数据
     * @param ucToken
     * @param payID
     * @param chanelId  支付方式的ID
     * @param returnUrl    支付完成后返回网址
     */
    void gotoPay(String ucToken, String payID, int chanelId, String returnUrl);

    /**
     * 和包支付
     * @param token      ucToken
     * @param id        订单ID
     * @param code      验证码
     */
    void selectHeBao(String token, String id, String code);
}
