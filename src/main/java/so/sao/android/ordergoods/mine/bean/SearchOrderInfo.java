/*
 * Holds a goods line's name, quantity and price, and is Serializable so it can travel inside a
 * SearchOrderGroup.
 */
package so.sao.android.ordergoods.mine.bean;

import java.io.Serializable;

/**
 * One goods line of a sale order.
 */
public class SearchOrderInfo implements Serializable {

    private String goods_name;
    /**
     * The quantity is an int while the price stays text.
     */
    private int goods_num;
    private String goods_price;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
}
