/*
 * Callbacks that SettlementModel uses to report a coupon result, a new pay number or a failure
 * message.
 */
package so.sao.android.ordergoods.shoppingcart.presenter;

import so.sao.android.ordergoods.shoppingcart.bean.SelectCouponBean;

public interface ISettlementListener {
    /**
     * 选择优惠券回调
     * @param selectCouponBean
     */
    void onSuccessCoupon(SelectCouponBean selectCouponBean);

    void onError(String message);

    /**
     * 最终生成订单回调
     * @param pay_no
     */
    void onSuccessPayBean(String pay_no);
}
