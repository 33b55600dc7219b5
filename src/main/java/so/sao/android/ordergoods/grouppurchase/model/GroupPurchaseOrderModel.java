/*
 * Sends the group-purchase order screen's two requests, loading order data and submitting for
 * payment, through HttpUtils. Results go back to the IGroupPurchaseOrderListener given at
 * construction. Each call builds its own one-off HttpResultListener and wraps it in a
 * RequestSubsciber. That listener then forwards either the parsed bean or the error's message.
 */
package so.sao.android.ordergoods.grouppurchase.model;

import so.sao.android.ordergoods.grouppurchase.bean.GropuPurchaseSubmitBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseOrderBean;
import so.sao.android.ordergoods.grouppurchase.presenter.IGroupPurchaseOrderListener;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;

public class GroupPurchaseOrderModel implements IGroupPurchaseOrderModel {
    /**
     * Receives every result and error; it is set once in the constructor and must be non-null
     * before any request completes.
     */
    private IGroupPurchaseOrderListener listener;

    public GroupPurchaseOrderModel(IGroupPurchaseOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void getOrderData(String id, String banci_name) {
        HttpResultListener<GroupPurchaseOrderBean> resultListener =
                new HttpResultListener<GroupPurchaseOrderBean>() {
                    @Override
                    public void onSuccess(GroupPurchaseOrderBean orderBean) {
                        listener.onSucessDatas(orderBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only the message text is passed on, and Throwable.getMessage() may be
                        // null.
                        listener.onError(e.getMessage());
                    }
                };
        HttpUtils.getInstance().getGroupPurchaseOrderData(new RequestSubsciber<>(resultListener), id, banci_name);
    }

    @Override
    public void gotoPay(String appToken, String pay_place, String banci_name, String receive_time, String order_note,
                        boolean gp_deliver, int cus_audit_flag, String receiver_id) {
        HttpResultListener<GropuPurchaseSubmitBean> resultListener =
                new HttpResultListener<GropuPurchaseSubmitBean>() {
                    @Override
                    public void onSuccess(GropuPurchaseSubmitBean gropuPurchaseSubmitBean) {
                        // The pay number sits one level down in the response, so only the inner
                        // string from getPay_no().getPay_no() reaches the listener.
                        listener.onSuccessPayBean(gropuPurchaseSubmitBean.getPay_no().getPay_no());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        listener.onError(e.getMessage());
                    }
                };
        // The submit request sends pay_place, banci_name, receive_time, order_note, gp_deliver,
        // cus_audit_flag and receiver_id to HttpUtils.
        HttpUtils.getInstance().getGroupPurchaseSubmitData(new RequestSubsciber<>(resultListener),
                pay_place, banci_name, receive_time, order_note, gp_deliver, cus_audit_flag, receiver_id);
    }
}
