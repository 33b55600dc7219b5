/*
 * Settlement actions for the screen. SettlementPresenter supplies the app token from its view, so
 * callers never pass one.
 */
package so.sao.android.ordergoods.shoppingcart.presenter;

import java.util.List;

import so.sao.android.ordergoods.shoppingcart.bean.CouponBean;

public interface ISettlementPresenter {
    void selectCoupon(String orderNo, List<CouponBean> couponBeens, int couponPosition);

    void payCartGoods(String markInfo, int payType, String distributionId, boolean invoice_enable, List<CouponBean> couponBeens, int platform);//立即购买
}
