/*
 * Declares settlement requests: toggling one coupon on an order, and the final payment.
 */
package so.sao.android.ordergoods.shoppingcart.model;

import java.util.List;

import so.sao.android.ordergoods.shoppingcart.bean.CouponBean;

public interface ISettlementModel {

    /**
     * couponPosition indexes couponBeens; -1 toggles nothing.
     */
    void selectCoupon(String apptoken, String orderNo, List<CouponBean> couponBeens, int couponPosition);

    /**
     * 最后的支付
     */
    void payCartGoods(String apptoken, String markInfo, int payType, String distributionId, boolean invoice_enable, List<CouponBean> couponBeens, int platform);
}
