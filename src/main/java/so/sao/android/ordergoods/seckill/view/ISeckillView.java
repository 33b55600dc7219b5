/*
 * View callback beyond IBaseView that receives an hour's seckill data together with that hour.
 */
package so.sao.android.ordergoods.seckill.view;

import so.sao.android.ordergoods.base.IBaseView;
import so.sao.android.ordergoods.seckill.bean.SeckillBean;

@SuppressWarnings("all")
public interface ISeckillView extends IBaseView {
    void onSuccessGetDatas(SeckillBean seckillBean, String hour);
}
