/*
 * View contract for the discount zone: receives goods data, progress toggles and error messages.
 */
package so.sao.android.ordergoods.discountpromotion.view;

public interface IdiscountPrefectureView<T> {
    void onSuccessGetGoodsData(T t);
    void showProgress(boolean show);
    void onFail(String msg);
}
