/*
 * Callback for discount-zone goods data: success delivers the result, failure a message.
 */
package so.sao.android.ordergoods.discountpromotion.listener;

/**
 * 获取商品数据返回结果接口
 */
public interface IDiscountPrefectureCallListener<T>{
    void onSuccessGetGoodsData(T t);

    void onFail(String msg);
}
