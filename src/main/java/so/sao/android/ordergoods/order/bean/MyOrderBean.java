/*
 * Holds one order as listed: number, state, time, goods count, amount and flags, plus its goods
 * grouped by business. It has no logic, and values are stored as set.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.List;

/**
 * One order of the order lists. return_flag 1 allows a return; commented 0 not yet commented, 1
 * commented.
 */
public class MyOrderBean {

    private String order_no;
    private String order_state;
    private String order_time;
    /**
     * An int count, while payment_amount beside it stays text.
     */
    private int good_total_num;
    private String payment_amount;
    private String cancel_type;
    /**
     * 0 when unset, which is not 1, so an order without this value reads as not returnable.
     */
    private int return_flag;
    private int commented;
    /**
     * Pictures sit two levels down: each MyOrderGoodsBean holds a goodlist, and each entry of that
     * list holds one good_pic.
     */
    private List<MyOrderGoodsBean> goods;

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

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getGood_total_num() {
        return good_total_num;
    }

    public void setGood_total_num(int good_total_num) {
        this.good_total_num = good_total_num;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getCancel_type() {
        return cancel_type;
    }

    public void setCancel_type(String cancel_type) {
        this.cancel_type = cancel_type;
    }

    public int getReturn_flag() {
        return return_flag;
    }

    public void setReturn_flag(int return_flag) {
        this.return_flag = return_flag;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public List<MyOrderGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<MyOrderGoodsBean> goods) {
        this.goods = goods;
    }
}
