/*
 * Loads promotion-meal goods over HTTP and reports back to the callback given at construction.
 * getData wraps an anonymous result listener in a RequestSubsciber and hands it to the shared
 * HttpUtils instance; on success the goods list goes to the callback unchanged.
 */
package so.sao.android.ordergoods.discountpromotion.model;

import java.util.List;

import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.discountpromotion.listener.IPromotionMealCallListener;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;

/**
 * 优惠套餐
 */
public class PromotionMealModel {
    private IPromotionMealCallListener listener;

    public PromotionMealModel(IPromotionMealCallListener listener) {
        this.listener=listener;
    }
    public void getData(int selectFlag){
        HttpResultListener<List<GoodsBean>> ls=new HttpResultListener<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> goodsBeenList) {
                listener.onSuccessGetGoodsData(goodsBeenList);
            }

            @Override
            public void onFail(Throwable e) {
                // Only the message text reaches the callback, so the exception type is dropped and
                // the text may be null.
                listener.onFail(e.getMessage());
            }
        };
        HttpUtils.getInstance().getPromotionMealData(new RequestSubsciber<List<GoodsBean>>(ls));
    }

}
