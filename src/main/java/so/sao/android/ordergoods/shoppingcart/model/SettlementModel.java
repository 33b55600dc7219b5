/*
 * Sends coupon-selection and payment requests through HttpUtils and reports each result to the
 * ISettlementListener given at construction, which SettlementPresenter supplies as itself. Both
 * requests turn the coupon list into a comma-separated id string with getCouponIDs. After a coupon
 * request succeeds, setCouponSelect rewrites every bean's select flag from the ids the server
 * returned. The caller's list is therefore updated in place before the listener is told. Failures
 * pass on only the throwable's message.
 */
package so.sao.android.ordergoods.shoppingcart.model;

import java.util.HashMap;
import java.util.List;

import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.shoppingcart.bean.CouponBean;
import so.sao.android.ordergoods.shoppingcart.bean.PayBean;
import so.sao.android.ordergoods.shoppingcart.bean.SelectCouponBean;
import so.sao.android.ordergoods.shoppingcart.presenter.ISettlementListener;

public class SettlementModel implements ISettlementModel {
    private ISettlementListener listener;

    public SettlementModel(final ISettlementListener listener) {
        this.listener = listener;
    }

    /**
     * 选择或是取消优惠券的选中状态
     *
     * @param couponBeens
     * @param position
     */
    @Override
    public void selectCoupon(String apptoken, String orderNo, final List<CouponBean> couponBeens, int position) {
        // The list is resynced before the listener runs, so the listener and view see the new
        // select flags.
        HttpResultListener<SelectCouponBean> lis = new HttpResultListener<SelectCouponBean>() {
            @Override
            public void onSuccess(SelectCouponBean selectCouponBean) {
                setCouponSelect(selectCouponBean.getNew_coupon_ids(), couponBeens);
                listener.onSuccessCoupon(selectCouponBean);
            }

            @Override
            public void onFail(Throwable throwable) {
                listener.onError(throwable.getMessage());
            }
        };
        // Example: coupons A (selected), B (not) and C (selected) at position 1 give "B,A,C".
        // Position 0 gives "C", so tapping a selected coupon drops it from the request.
        String ids = getCouponIDs(couponBeens, position);//获取到优惠券的数据
        HttpUtils.getInstance().selectCoupon(new RequestSubsciber<SelectCouponBean>(lis), apptoken, orderNo, ids);
    }

    @Override
    public void payCartGoods(String apptoken, String markInfo, int payType, String distributionId, boolean invoice_enable, List<CouponBean> couponBeens, int platform) {
        HttpResultListener<PayBean> listener1 = new HttpResultListener<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                listener.onSuccessPayBean(payBean.getPay_no());
            }

            @Override
            public void onFail(Throwable throwable) {
                listener.onError(throwable.getMessage());
            }
        };
        // -1 skips the toggle step, so only coupons already marked selected are paid with.
        String couponids = getCouponIDs(couponBeens, -1);
        HttpUtils.getInstance().payCartGoods(new RequestSubsciber<PayBean>(listener1), apptoken, markInfo, payType, distributionId, invoice_enable, couponids, platform);
    }

    /**
     * 更新优惠券选中状态
     *
     * @param ids
     */
    private void setCouponSelect(String ids, List<CouponBean> list) {
        // Every bean is first cleared and indexed by coupon id. Only returned ids that match a
        // bean are then set, and ids not in the list are ignored. If two beans share an id, only
        // the later one is in the map and can be set.
        String[] couponids = ids.split(",");
        HashMap<String, CouponBean> beanHashMap = new HashMap<>();
        for (int i = 0, count = list.size(); i < count; i++) {
            CouponBean bean = list.get(i);
            bean.setSelect(false);
            beanHashMap.put(bean.getCoupon_id(), bean);
        }
        for (int i = 0, length = couponids.length; i < length; i++) {
            String id = couponids[i];
            if (beanHashMap.containsKey(id)) {
                CouponBean bean = beanHashMap.get(id);
                bean.setSelect(true);
            }
        }
    }

    /**
     * The coupon at position comes first, but only when it is not yet selected, meaning it is
     * being switched on. Every other selected coupon follows it. The trailing comma is cut off,
     * and when nothing is picked the result is an empty string.
     */
    private String getCouponIDs(List<CouponBean> couponBeens, int position) {
        StringBuffer sb = new StringBuffer();
        if (position != -1) {
            CouponBean couponBean = couponBeens.get(position);
            if (!couponBean.isSelect()) {
                sb.append(couponBean.getCoupon_id());
                sb.append(",");
            }
        }
        for (int i = 0, count = couponBeens.size(); i < count; i++) {
            if (i != position) {
                CouponBean couponBean = couponBeens.get(i);
                if (couponBean.isSelect()) {
                    sb.append(couponBean.getCoupon_id());
                    sb.append(",");
                }
            }
        }
        return sb.length() == 0 ? sb.toString() : sb.substring(0, sb.length() - 1);
    }
}
