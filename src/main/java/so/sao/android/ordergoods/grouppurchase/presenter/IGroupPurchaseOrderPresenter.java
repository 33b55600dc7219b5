/*
 * Requests the view can make: load order data for an id and banci_name, or submit to get a pay id.
 */
package so.sao.android.ordergoods.grouppurchase.presenter;

public interface IGroupPurchaseOrderPresenter {
    void getOrderData(String id, String banci_name);

    void getPayId(String appToken, String pay_place, String banci_name, String receive_time, String order_note,
                  boolean gp_deliver, int cus_audit_flag, String receiver_id);
}
