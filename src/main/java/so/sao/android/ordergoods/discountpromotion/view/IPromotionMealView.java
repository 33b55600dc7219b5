/*
 * View contract for promotion meals: receives goods data, progress toggles and error messages.
 */
package so.sao.android.ordergoods.discountpromotion.view;

/**
 * 优惠套餐
 */
public interface IPromotionMealView<T>{
        void onSuccessGetGoodsData(T t);
        void showProgress(boolean show);
        void onFail(String msg);
}
