/*
 * Plain data holder for one goods entry: thirteen scalar fields, each stored as a String with a
 * getter and setter, plus one nested ManjianBean object. It has no logic, so any numeric use of
 * its prices or counts must parse the text first.
 */
package so.sao.android.ordergoods.discountpromotion.bean;

import so.sao.android.ordergoods.classify.bean.ManjianBean;

public class GoodsBean {

    /**
     * The identifier is kept as text, and nothing here checks that it is non-empty.
     */
    private String good_id;
    private String good_bussiness_name;
    private String good_pic;
    private String good_name;
    /**
     * good_price and raw_good_price are separate strings, and nothing here relates or compares
     * them.
     */
    private String good_price;
    private String raw_good_price;
    private String good_specifications;
    private String good_unit;
    /**
     * sell_num, good_count, min_order_num and max_order_num are Strings here, while the CuxiaoBean
     * getters used by the fragment return ints.
     */
    private String sell_num;
    private String good_count;
    private String min_order_num;
    private String max_order_num;
    /**
     * This is the only non-String field. It stays null until set, so readers must allow for that.
     */
    private ManjianBean manjian_activity;
    /**
     * Kept as a String; no value set here is checked or interpreted.
     */
    private String is_use_coupon;

    public String getIs_use_coupon() {
        return is_use_coupon;
    }

    public void setIs_use_coupon(String is_use_coupon) {
        this.is_use_coupon = is_use_coupon;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_bussiness_name() {
        return good_bussiness_name;
    }

    public void setGood_bussiness_name(String good_bussiness_name) {
        this.good_bussiness_name = good_bussiness_name;
    }

    public String getGood_pic() {
        return good_pic;
    }

    public void setGood_pic(String good_pic) {
        this.good_pic = good_pic;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public String getRaw_good_price() {
        return raw_good_price;
    }

    public void setRaw_good_price(String raw_good_price) {
        this.raw_good_price = raw_good_price;
    }

    public String getGood_specifications() {
        return good_specifications;
    }

    public void setGood_specifications(String good_specifications) {
        this.good_specifications = good_specifications;
    }

    public String getGood_unit() {
        return good_unit;
    }

    public void setGood_unit(String good_unit) {
        this.good_unit = good_unit;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getGood_count() {
        return good_count;
    }

    public void setGood_count(String good_count) {
        this.good_count = good_count;
    }

    public String getMin_order_num() {
        return min_order_num;
    }

    public void setMin_order_num(String min_order_num) {
        this.min_order_num = min_order_num;
    }

    public String getMax_order_num() {
        return max_order_num;
    }

    public void setMax_order_num(String max_order_num) {
        this.max_order_num = max_order_num;
    }

    public ManjianBean getManjian_activity() {
        return manjian_activity;
    }

    public void setManjian_activity(ManjianBean manjian_activity) {
        this.manjian_activity = manjian_activity;
    }
}
