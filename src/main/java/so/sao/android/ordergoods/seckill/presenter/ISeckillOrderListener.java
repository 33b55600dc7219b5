/*
 * SeckillOrderModel's callbacks: one error path shared by both requests, and a success callback
 * for each.
 */
package so.sao.android.ordergoods.seckill.presenter;

import so.sao.android.ordergoods.seckill.bean.SeckillOrderBean;

@SuppressWarnings("all")
public interface ISeckillOrderListener {
    void onError(String msg);

    /**
     * 支付信息
     */
    void onSuccessPayBean(String pay_no);

    void onSucessDatas(SeckillOrderBean orderBean);
}
