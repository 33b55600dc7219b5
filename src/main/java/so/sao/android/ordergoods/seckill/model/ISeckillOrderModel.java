/*
 * Order contract that SeckillOrderModel implements; neither method returns data, and results come
 * back through ISeckillOrderListener.
 */
package so.sao.android.ordergoods.seckill.model;

@SuppressWarnings("all")
public interface ISeckillOrderModel {
    /**
     * 获取支付信息
     */
    void gotoPay(String apptoken, String pay_place, String skid, String num, String bid, boolean notify_flag,
                 int receive_time_type, String note);

    void getOrderData(String num, String skid);
}
