/*
 * Callback for promotion-meal goods data; PromotionMealPresenter implements it to receive results
 * or error text.
 */
package so.sao.android.ordergoods.discountpromotion.listener;

/**
 * 获取商品数据返回结果接口
 */
public interface IPromotionMealCallListener<T> {
    void onSuccessGetGoodsData(T t);

    void onFail(String msg);
}
