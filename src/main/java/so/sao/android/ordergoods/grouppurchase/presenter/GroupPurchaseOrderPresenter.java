/*
 * Connects an IGroupPurchaseOrderView to a GroupPurchaseOrderModel that it creates with itself as
 * the model's listener. Each request first turns the view's progress indicator on and then calls
 * the model. Each listener callback turns the indicator off before handing the data, pay number or
 * error message to the view. The indicator should therefore stay visible until one callback
 * arrives for each request.
 */
package so.sao.android.ordergoods.grouppurchase.presenter;

import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseOrderBean;
import so.sao.android.ordergoods.grouppurchase.model.GroupPurchaseOrderModel;
import so.sao.android.ordergoods.grouppurchase.model.IGroupPurchaseOrderModel;
import so.sao.android.ordergoods.grouppurchase.view.IGroupPurchaseOrderView;

/**
 * 团购提交界面
 */
public class GroupPurchaseOrderPresenter implements IGroupPurchaseOrderPresenter, IGroupPurchaseOrderListener {
    private IGroupPurchaseOrderModel model;
    private IGroupPurchaseOrderView view;

    public GroupPurchaseOrderPresenter(IGroupPurchaseOrderView view) {
        this.view = view;
        // Passing this registers the presenter as the model's listener, so both success and error
        // callbacks land in the methods below.
        this.model = new GroupPurchaseOrderModel(this);
    }

    @Override
    public void getOrderData(String id, String banci_name) {
        view.showProgress(true);
        model.getOrderData(id, banci_name);
    }

    @Override
    public void getPayId(String appToken, String pay_place, String banci_name, String receive_time, String order_note, boolean gp_deliver, int cus_audit_flag, String receiver_id) {
        view.showProgress(true);
        model.gotoPay(appToken, pay_place, banci_name, receive_time, order_note, gp_deliver, cus_audit_flag, receiver_id);
    }

    @Override
    public void onError(String msg) {
        // Progress is hidden before the view is told of the error, matching the order used on both
        // success paths.
        view.showProgress(false);
        view.onError(msg);
    }

    @Override
    public void onSuccessPayBean(String payId) {
        view.showProgress(false);
        view.onSuccessPayInfo(payId);
    }

    @Override
    public void onSucessDatas(GroupPurchaseOrderBean orderBean) {
        view.showProgress(false);
        view.onSucessDatas(orderBean);
    }
}
