/*
 * Order calls a view makes; getPayId takes exactly the arguments ISeckillOrderModel.gotoPay does,
 * and getOrderData mirrors the model's method.
 */
package so.sao.android.ordergoods.seckill.presenter;

@SuppressWarnings("all")
public interface ISeckillOrderPresenter {

    /**
     * 获取支付信息
     */
    void getPayId(String apptoken, String pay_place, String skid, String num, String bid, boolean notify_flag,
                  int receive_time_type, String note);

    void getOrderData(String num, String skid);
}
