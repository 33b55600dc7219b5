/*
 * Holds one page of orders together with the page count.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.List;

/**
 * One page of an order list.
 */
public class MyOrderDataBean {

    /**
     * 0 until set, like any int field.
     */
    private int total_page;
    private List<MyOrderBean> order_data;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<MyOrderBean> getOrder_data() {
        return order_data;
    }

    public void setOrder_data(List<MyOrderBean> order_data) {
        this.order_data = order_data;
    }
}
