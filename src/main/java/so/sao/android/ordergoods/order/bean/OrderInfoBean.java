/*
 * Holds the full detail of one order: who placed it and how it was paid, a run of money amounts,
 * its state and flags, the goods groups and the coupon names. It has no logic; each getter returns
 * what the matching setter stored. coupon_list has the form CouponListAdapter.addData takes, one
 * string per row.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.List;

/**
 * Detail of one order. refund_flag 1 allows a return; commented 0 not yet commented.
 */
public class OrderInfoBean {

    private String order_no;
    private String order_state;
    private String user;
    private String payment_type;
    /**
     * The amounts from here down to payment_amount are all text as received, and nothing here adds
     * them up or checks that they agree.
     */
    private String order_amount;
    private String total_manjian_money;
    private String total_discount_money;
    private String total_bd_yh;
    private String total_promotion_yh;
    private String freight_amount;
    private String payment_amount;
    private String conditions;
    private String receiving_time;
    /**
     * false until set.
     */
    private boolean notify_flag;
    /**
     * 0 when unset, so an order without it reads as not returnable. The list bean's flag with this
     * meaning is named return_flag, so copying between the two beans must map the names by hand.
     */
    private int refund_flag;
    /**
     * 0 when unset, which the class comment reads as not yet commented.
     */
    private int commented;
    /**
     * Each element is an OrderInfoGroupBean; the list is null until set.
     */
    private List<OrderInfoGroupBean> goods;
    /**
     * Passed to CouponListAdapter.addData, it shows one row per string, and a null list there
     * shows none.
     */
    private List<String> coupon_list;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getTotal_manjian_money() {
        return total_manjian_money;
    }

    public void setTotal_manjian_money(String total_manjian_money) {
        this.total_manjian_money = total_manjian_money;
    }

    public String getTotal_discount_money() {
        return total_discount_money;
    }

    public void setTotal_discount_money(String total_discount_money) {
        this.total_discount_money = total_discount_money;
    }

    public String getTotal_bd_yh() {
        return total_bd_yh;
    }

    public void setTotal_bd_yh(String total_bd_yh) {
        this.total_bd_yh = total_bd_yh;
    }

    public String getTotal_promotion_yh() {
        return total_promotion_yh;
    }

    public void setTotal_promotion_yh(String total_promotion_yh) {
        this.total_promotion_yh = total_promotion_yh;
    }

    public String getFreight_amount() {
        return freight_amount;
    }

    public void setFreight_amount(String freight_amount) {
        this.freight_amount = freight_amount;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getReceiving_time() {
        return receiving_time;
    }

    public void setReceiving_time(String receiving_time) {
        this.receiving_time = receiving_time;
    }

    public boolean isNotify_flag() {
        return notify_flag;
    }

    public void setNotify_flag(boolean notify_flag) {
        this.notify_flag = notify_flag;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public List<OrderInfoGroupBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderInfoGroupBean> goods) {
        this.goods = goods;
    }

    public List<String> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<String> coupon_list) {
        this.coupon_list = coupon_list;
    }
}
