/*
 * Holds one business's share of an order detail, its business_id, business_name and goodlist, so
 * an order with goods from several businesses can be shown as one group per business.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.List;

/**
 * The goods of one business in the order detail.
 */
public class OrderInfoGroupBean {

    private String business_id;
    private String business_name;
    /**
     * The list held is the one passed to the setter, with no copy made, and it stays null until it
     * is set.
     */
    private List<OrderInfoChildBean> goodlist;

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public List<OrderInfoChildBean> getGoodlist() {
        return goodlist;
    }

    public void setGoodlist(List<OrderInfoChildBean> goodlist) {
        this.goodlist = goodlist;
    }
}
