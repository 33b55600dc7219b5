/*
 * Holds one product from a search result as strings, plus two nested promotion objects, and offers
 * a getter and a setter for each field with no parsing or checks. SearchListAdapter reads these
 * values to fill a row. It parses the stock and minimum-order strings as integers, compares flag
 * strings with fixed literals, and treats a null nested object as "no such promotion".
 * Numeric-looking fields stay strings here, so each reader has to convert them and handle bad text
 * itself.
 */
package so.sao.android.ordergoods.search.Bean;

import so.sao.android.ordergoods.classify.bean.BusinessDiscountBean;
import so.sao.android.ordergoods.classify.bean.ManjianBean;

public class SearchBean {
    /**
     * SearchListAdapter sends this as the "id" extra when the product image opens
     * ClassifyInfoActivity.
     */
    private String good_id;
    private String good_name;
    private String good_pic;
    private String good_price;
    private String good_specifications;
    private String good_specifications_id;
    private String good_unit;
    private String good_bussiness_id;
    private String good_collect_status;
    private String good_bussiness_name;
    private String good_count;//商品数量(购物车中设置 )
    private String good_status;//0 无货 1货
    private String min_order_num;//起送量
    /**
     * SearchListAdapter never reads this value; its count taps pass -2 to the listener instead.
     */
    private String max_order_num;
    private String sell_num;//库存量
    /**
     * SearchListAdapter shows its badge for "true" and hides it for "false". Any other non-null
     * value leaves the badge as it was. A null value throws, because equals is called on it.
     */
    private String promotion_flag;
    private String deliver_type;
    /**
     * SearchListAdapter hides its coupon image only for "1" and shows it for any other non-null
     * value.
     */
    private String is_use_coupon;
    /**
     * A null value here makes SearchListAdapter hide the discount badge. Any non-null object shows
     * it, whatever its contents.
     */
    private BusinessDiscountBean business_discount;
    /**
     * A null value hides the full-reduction badge in SearchListAdapter, and a non-null value shows
     * it.
     */
    private ManjianBean manjian_activity;

    /**
     * Returns null until the setter has been called, like every getter in this class.
     */
    public String getRaw_goods_price() {
        return raw_goods_price;
    }

    public void setRaw_goods_price(String raw_goods_price) {
        this.raw_goods_price = raw_goods_price;
    }

    /**
     * This field is declared after its accessors. Field position has no effect in Java.
     */
    private String raw_goods_price;

    public ManjianBean getManjian_activity() {
        return manjian_activity;
    }

    public void setManjian_activity(ManjianBean manjian_activity) {
        this.manjian_activity = manjian_activity;
    }

    public BusinessDiscountBean getBusiness_discount() {
        return business_discount;
    }

    public void setBusiness_discount(BusinessDiscountBean business_discount) {
        this.business_discount = business_discount;
    }

    public String getIs_use_coupon() {
        return is_use_coupon;
    }

    public void setIs_use_coupon(String is_use_coupon) {
        this.is_use_coupon = is_use_coupon;
    }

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

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public String getGood_specifications() {
        return good_specifications;
    }

    public void setGood_specifications(String good_specifications) {
        this.good_specifications = good_specifications;
    }

    public String getGood_specifications_id() {
        return good_specifications_id;
    }

    public void setGood_specifications_id(String good_specifications_id) {
        this.good_specifications_id = good_specifications_id;
    }

    public String getGood_unit() {
        return good_unit;
    }

    public void setGood_unit(String good_unit) {
        this.good_unit = good_unit;
    }

    public String getGood_collect_status() {
        return good_collect_status;
    }

    public void setGood_collect_status(String good_collect_status) {
        this.good_collect_status = good_collect_status;
    }

    public String getGood_count() {
        return good_count;
    }

    public void setGood_count(String good_count) {
        this.good_count = good_count;
    }

    public String getGood_status() {
        return good_status;
    }

    public void setGood_status(String good_status) {
        this.good_status = good_status;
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

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getPromotion_flag() {
        return promotion_flag;
    }

    public void setPromotion_flag(String promotion_flag) {
        this.promotion_flag = promotion_flag;
    }

    public String getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(String deliver_type) {
        this.deliver_type = deliver_type;
    }
}
