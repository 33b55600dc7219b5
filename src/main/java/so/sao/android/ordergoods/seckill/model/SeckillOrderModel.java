/*
 * Runs the two seckill order requests through HttpUtils and reports to the ISeckillOrderListener
 * given in the constructor, which SeckillOrderPresenter supplies as itself. getOrderData fetches
 * order details for a quantity and skid and forwards the whole bean. gotoPay submits the order and
 * forwards only the pay number. Each method builds its own HttpResultListener wrapped in a
 * RequestSubsciber.
 */
package so.sao.android.ordergoods.seckill.model;

import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.seckill.bean.SeckillOrderBean;
import so.sao.android.ordergoods.seckill.bean.SeckillSubmitBean;
import so.sao.android.ordergoods.seckill.presenter.ISeckillOrderListener;

@SuppressWarnings("all")
public class SeckillOrderModel implements ISeckillOrderModel {

    private ISeckillOrderListener listener;

    public SeckillOrderModel(ISeckillOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void getOrderData(String num, String skid) {
        HttpResultListener<SeckillOrderBean> httpResultListener = new HttpResultListener<SeckillOrderBean>() {

            @Override
            public void onSuccess(SeckillOrderBean returnBean) {
                listener.onSucessDatas(returnBean);
            }

            @Override
            public void onFail(Throwable e) {
                listener.onError(e.getMessage());
            }
        };
        HttpUtils.getInstance().getSeckillOrderData(new RequestSubsciber<SeckillOrderBean>(httpResultListener), num, skid);

    }

    @Override
    public void gotoPay(String apptoken, String pay_place, String skid, String num, String bid, boolean notify_flag, int receive_time_type, String note) {
        //调用接口
        HttpResultListener<SeckillSubmitBean> httpResultListener = new HttpResultListener<SeckillSubmitBean>() {

            @Override
            public void onSuccess(SeckillSubmitBean seckillSubmitBean) {
                // Only the pay number leaves this method; the other fields of SeckillSubmitBean
                // are dropped here.
                listener.onSuccessPayBean(seckillSubmitBean.getPay_no());
            }

            @Override
            public void onFail(Throwable e) {
                // This is the same onError as in getOrderData, so a listener cannot tell from the
                // message alone which request failed.
                listener.onError(e.getMessage());
            }
        };
        HttpUtils.getInstance().getSeckillSubmitData(new RequestSubsciber<SeckillSubmitBean>(httpResultListener), pay_place, skid, num, bid, notify_flag, receive_time_type, note);

    }
}
