/*
 * Connects the settlement screen to SettlementModel. Both actions show progress and forward the
 * call with the view's app token. The three ISettlementListener callbacks hide progress before
 * passing results to the view. The model receives this presenter as its listener, so every
 * response, success or failure, comes back here.
 */
package so.sao.android.ordergoods.shoppingcart.presenter;

import java.util.List;

import so.sao.android.ordergoods.shoppingcart.bean.CouponBean;
import so.sao.android.ordergoods.shoppingcart.bean.SelectCouponBean;
import so.sao.android.ordergoods.shoppingcart.model.ISettlementModel;
import so.sao.android.ordergoods.shoppingcart.model.SettlementModel;
import so.sao.android.ordergoods.shoppingcart.view.ISettlementView;

public class SettlementPresenter implements ISettlementPresenter, ISettlementListener {
    private ISettlementView view;
    private ISettlementModel model;

    public SettlementPresenter(ISettlementView view) {
        this.view = view;
        // No method checks view for null, so it must stay attached while requests are pending.
        model = new SettlementModel(this);
    }

    /**
     * 选择优惠券
     *
     * @param orderNo
     * @param couponBeens
     * @param couponPosition
     */
    @Override
    public void selectCoupon(String orderNo, List<CouponBean> couponBeens, int couponPosition) {
        view.showProgress(true);
        // On success the model updates the select flags in couponBeens in place, so in
        // onSuccessCoupon the view can redraw from that same list.
        model.selectCoupon(view.getAppToken(), orderNo, couponBeens, couponPosition);
    }

    @Override
    public void payCartGoods(String markInfo, int payType, String distributionId, boolean invoice_enable, List<CouponBean> couponBeens, int platform) {
        view.showProgress(true);
        model.payCartGoods(view.getAppToken(), markInfo, payType, distributionId, invoice_enable, couponBeens, platform);
    }

    @Override
    public void onSuccessCoupon(SelectCouponBean selectCouponBean) {
        view.showProgress(false);
        view.onSuccessCoupon(selectCouponBean);
    }

    @Override
    public void onError(String message) {
        // Both requests share this path. The model passes only throwable.getMessage(), which can
        // be null.
        view.showProgress(false);
        view.onError(message);
    }

    @Override
    public void onSuccessPayBean(String pay_no) {
        view.showProgress(false);
        view.onSuccessPayInfo(pay_no);
    }
}
