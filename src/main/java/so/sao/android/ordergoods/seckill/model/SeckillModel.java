/*
 * Loads seckill data for an hour through HttpUtils and reports the result to the ISeckillListener
 * given in the constructor. getData wraps an anonymous HttpResultListener in a RequestSubsciber.
 * On success the bean goes to the listener together with the same hour string; on failure only the
 * throwable's message is passed on.
 */
package so.sao.android.ordergoods.seckill.model;

import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.seckill.bean.SeckillBean;
import so.sao.android.ordergoods.seckill.presenter.ISeckillListener;

@SuppressWarnings("all")
public class SeckillModel implements ISeckillModel {

    private ISeckillListener listener;

    public SeckillModel(ISeckillListener listener) {
        this.listener = listener;
    }


    @Override
    public void getData(final String hour) {
        HttpResultListener<SeckillBean> httpResultListener = new HttpResultListener<SeckillBean>() {

            @Override
            public void onSuccess(SeckillBean returnBean) {
                // Echoes the requested hour, so replies for different hours can be told apart.
                listener.onSuccessGetDatas(returnBean, hour);
            }

            @Override
            public void onFail(Throwable e) {
                listener.onError(e.getMessage());
            }
        };
        HttpUtils.getInstance().getSeckillDatas(new RequestSubsciber<SeckillBean>(httpResultListener), hour);
    }
}
