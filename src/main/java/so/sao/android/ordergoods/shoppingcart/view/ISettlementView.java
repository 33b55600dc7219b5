/*
 * Callbacks for the settlement screen: a selected-coupon result, and payment information passed as
 * a string.
 */
package so.sao.android.ordergoods.shoppingcart.view;

import so.sao.android.ordergoods.base.IBaseView;
import so.sao.android.ordergoods.shoppingcart.bean.SelectCouponBean;

public interface ISettlementView extends IBaseView {

    void onSuccessCoupon(SelectCouponBean result);
    void onSuccessPayInfo(String pay);
}
