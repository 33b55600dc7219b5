/*
 * Callbacks SeckillModel uses: an error message, or an hour's data paired with that hour.
 */
package so.sao.android.ordergoods.seckill.presenter;

import so.sao.android.ordergoods.seckill.bean.SeckillBean;

@SuppressWarnings("all")
public interface ISeckillListener {
    void onError(String msg);

    void onSuccessGetDatas(SeckillBean seckillBean, String hour);
}
