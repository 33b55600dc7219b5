/*
 * Order view callbacks beyond IBaseView: the pay number after submission and the order bean after
 * loading.
 */
package so.sao.android.ordergoods.seckill.view;

import so.sao.android.ordergoods.base.IBaseView;
import so.sao.android.ordergoods.seckill.bean.SeckillOrderBean;

@SuppressWarnings("all")
public interface ISeckillOrderView extends IBaseView {
    /**
     * 获取支付信息
     */
    void onSuccessPayInfo(String pay_no);

    void onSucessDatas(SeckillOrderBean orderBean);
}
