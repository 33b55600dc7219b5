/*
 * Network operations for the group-purchase order screen. Both are void, so results arrive later
 * through a listener.
 */
package so.sao.android.ordergoods.grouppurchase.model;

public interface IGroupPurchaseOrderModel {
    void getOrderData(String id, String banci_name);

    void gotoPay(String appToken, String pay_place, String banci_name, String receive_time, String order_note,
                 boolean gp_deliver, int cus_audit_flag, String receiver_id);
}
