/*
 * Holds one discounted goods item within a promotion. It has the same thirteen goods fields as
 * HomeDisBean, plus a ManjianBean activity, an isExpand flag and a list of CartGoodCuxBean. Prices
 * and text fields are strings, while count, status, order limits and sales are ints that read 0
 * when unset. There is no logic beyond getters and setters. Object fields stay null until
 * assigned, and the getters return the stored objects themselves.
 */
package so.sao.android.ordergoods.home.bean;

import java.util.List;

import so.sao.android.ordergoods.classify.bean.ManjianBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodCuxBean;

/**
 * 优惠活动
 */
public class CuxiaoBean {
    private String good_bussiness_id;
    private String good_bussiness_name;
    private String good_id;
    private String good_name;
    private String good_pic;
    /**
     * Both prices are strings. A pair such as "20.00" and "15.00" has to be parsed before any
     * difference is computed.
     */
    private String good_raw_price;
    private String good_price;
    private String good_descp;
    /**
     * The count and status are ints and default to 0, so an absent value cannot be told apart from
     * an explicit zero.
     */
    private int good_count;
    private int good_status;
    private int min_order_num;//单笔最少下单数量
    private int max_order_num;//单笔最多下单数量
    private int sell_num;//销售数量
    private ManjianBean manjian_activity;//满减优惠活动

    /**
     * Defaults to false. It is read by isExpand() and written by setExpand, which do not follow
     * the field name's pattern exactly.
     */
    private boolean isExpand;
    /**
     * This field has no access modifier, so classes in this package can reach it without going
     * through the accessors. It is null until set.
     */
    List<CartGoodCuxBean> cartGoodCuxBeen;


    public String getGood_bussiness_id() {
        return good_bussiness_id;
    }

    public void setGood_bussiness_id(String good_bussiness_id) {
        this.good_bussiness_id = good_bussiness_id;
    }

    public String getGood_bussiness_name() {
        return good_bussiness_name;
    }

    public void setGood_bussiness_name(String good_bussiness_name) {
        this.good_bussiness_name = good_bussiness_name;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_pic() {
        return good_pic;
    }

    public void setGood_pic(String good_pic) {
        this.good_pic = good_pic;
    }

    public String getGood_raw_price() {
        return good_raw_price;
    }

    public void setGood_raw_price(String good_raw_price) {
        this.good_raw_price = good_raw_price;
    }

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public String getGood_descp() {
        return good_descp;
    }

    public void setGood_descp(String good_descp) {
        this.good_descp = good_descp;
    }

    public int getGood_count() {
        return good_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public int getGood_status() {
        return good_status;
    }

    public void setGood_status(int good_status) {
        this.good_status = good_status;
    }

    public int getMin_order_num() {
        return min_order_num;
    }

    public void setMin_order_num(int min_order_num) {
        this.min_order_num = min_order_num;
    }

    public int getMax_order_num() {
        return max_order_num;
    }

    public void setMax_order_num(int max_order_num) {
        this.max_order_num = max_order_num;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    /**
     * Returns null when the item has no ManjianBean activity attached, so check for null before
     * reading it.
     */
    public ManjianBean getManjian_activity() {
        return manjian_activity;
    }

    public void setManjian_activity(ManjianBean manjian_activity) {
        this.manjian_activity = manjian_activity;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<CartGoodCuxBean> getCartGoodCuxBeen() {
        return cartGoodCuxBeen;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setCartGoodCuxBeen(List<CartGoodCuxBean> cartGoodCuxBeen) {
        this.cartGoodCuxBeen = cartGoodCuxBeen;
    }

}
