/*
 * Plain data holder for one goods item: identity, display text, prices, stock and ordering limits,
 * collect and shelf status, a promotion flag and a nested discount object. Each getter returns its
 * field and each setter stores the given value with no checks or conversion. Apart from the
 * boolean promotion_flag and the BusinessDiscountBean, every value is kept as a String, including
 * prices and counts, so any caller that calculates with them must parse them and handle null or
 * non-numeric text itself.
 */
package so.sao.android.ordergoods.fullcut.bean;

import so.sao.android.ordergoods.classify.bean.BusinessDiscountBean;

public class FullInfoListBean {

    private String good_bussiness_id;
    private String good_bussiness_name;
    private String good_id;
    private String good_name;
    private String good_pic;
    /**
     * Stored as text exactly as supplied, so formatting such as decimal places is whatever the
     * source provided; nothing here rounds it.
     */
    private String good_price;//访问商品价格
    /**
     * Kept next to good_price so a caller can show both the current and the earlier price; no rule
     * here requires one to be lower than the other.
     */
    private String raw_good_price;//访问商品原始价格
    private String good_specifications;
    private String good_specifications_id;
    private String good_unit;
    private String good_collect_status;
    /**
     * Text rather than an int, so a caller adding or subtracting items must parse it first and
     * treat null or empty as its own case.
     */
    private String good_count;//访问商品购物车数
    private String good_status;//上下架状态
    /**
     * The minimum and maximum order quantities are separate strings; nothing here enforces min <=
     * max or that either is a number.
     */
    private String min_order_num;
    private String max_order_num;
    private String sell_num;
    /**
     * A String flag, unlike promotion_flag below, so callers compare text values rather than test
     * a boolean.
     */
    private String is_use_coupon;//是否可以使用，折扣/优惠券的标志
    /**
     * A primitive boolean, so it defaults to false when never set.
     */
    private boolean promotion_flag;//是否可以进行商品促销活动
    /**
     * Held by reference; the setter stores the given object, so changes made to it elsewhere show
     * up through the getter.
     */
    private BusinessDiscountBean business_discount;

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

    public String getIs_use_coupon() {
        return is_use_coupon;
    }

    public void setIs_use_coupon(String is_use_coupon) {
        this.is_use_coupon = is_use_coupon;
    }

    public boolean isPromotion_flag() {
        return promotion_flag;
    }

    public void setPromotion_flag(boolean promotion_flag) {
        this.promotion_flag = promotion_flag;
    }

    public BusinessDiscountBean getBusiness_discount() {
        return business_discount;
    }

    public void setBusiness_discount(BusinessDiscountBean business_discount) {
        this.business_discount = business_discount;
    }
}
