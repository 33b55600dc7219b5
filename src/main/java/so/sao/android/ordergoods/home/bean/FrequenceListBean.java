/*
 * Holds one entry of a frequently bought goods list as fields with getters and setters and no
 * logic. Almost every value is a string: ids, names, cart_count, good_status, prices, order
 * limits, sell_num, promotion_flag and deliver_type. Numeric and flag checks therefore need
 * parsing or string comparison. is_use_coupon is the only int and reads 0 when unset. The two
 * nested objects, BusinessDiscountBean and ManjianBean from the classify package, are null when
 * absent.
 */
package so.sao.android.ordergoods.home.bean;

import so.sao.android.ordergoods.classify.bean.BusinessDiscountBean;
import so.sao.android.ordergoods.classify.bean.ManjianBean;

/**
 * 常购清单
 */
public class FrequenceListBean {
    /**
     * Identity, cart and status values are strings and stay null until set. A cart_count of "2",
     * for example, must be parsed to be used as a number.
     */
    private String  bussiness_id,bussiness_name,cart_count,good_status,good_unit,goods_id,goods_name;
    private  String goods_pic,goods_price,goods_specifications,goods_specifications_id;
    /**
     * Order limits, sales, flags and raw_goods_price are also strings, so comparing min_order_num
     * with max_order_num means parsing both.
     */
    private  String  min_order_num,max_order_num,sell_num,promotion_flag,deliver_type,raw_goods_price;
    private BusinessDiscountBean business_discount;
    /**
     * As a primitive int it defaults to 0, so an unset value looks the same as an explicit 0.
     */
    private int is_use_coupon;
    private ManjianBean manjian_activity;

    /**
     * raw_goods_price sits next to goods_price. Both are text, and no relation between them is
     * enforced here.
     */
    public String getRaw_goods_price() {
        return raw_goods_price;
    }

    public void setRaw_goods_price(String raw_goods_price) {
        this.raw_goods_price = raw_goods_price;
    }

    public ManjianBean getManjian_activity() {
        return manjian_activity;
    }

    public void setManjian_activity(ManjianBean manjian_activity) {
        this.manjian_activity = manjian_activity;
    }

    /**
     * Returns null when the entry carries no BusinessDiscountBean.
     */
    public BusinessDiscountBean getBusiness_discount() {
        return business_discount;
    }

    public void setBusiness_discount(BusinessDiscountBean business_discount) {
        this.business_discount = business_discount;
    }

    public int getIs_use_coupon() {
        return is_use_coupon;
    }

    public void setIs_use_coupon(int is_use_coupon) {
        this.is_use_coupon = is_use_coupon;
    }

    public String getBussiness_id() {
        return bussiness_id;
    }

    public void setBussiness_id(String bussiness_id) {
        this.bussiness_id = bussiness_id;
    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    /**
     * cart_count comes back as text, not an int.
     */
    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public String getGood_status() {
        return good_status;
    }

    public void setGood_status(String good_status) {
        this.good_status = good_status;
    }

    public String getGood_unit() {
        return good_unit;
    }

    public void setGood_unit(String good_unit) {
        this.good_unit = good_unit;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_specifications() {
        return goods_specifications;
    }

    public void setGoods_specifications(String goods_specifications) {
        this.goods_specifications = goods_specifications;
    }

    public String getGoods_specifications_id() {
        return goods_specifications_id;
    }

    public void setGoods_specifications_id(String goods_specifications_id) {
        this.goods_specifications_id = goods_specifications_id;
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

    /**
     * promotion_flag is a string rather than a boolean, so callers test it by comparing text.
     */
    public String getPromotion_flag() {
        return promotion_flag;
    }

    public void setPromotion_flag(String promotion_flag) {
        this.promotion_flag = promotion_flag;
    }

    /**
     * deliver_type is also kept as text, with no fixed set of values checked here.
     */
    public String getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(String deliver_type) {
        this.deliver_type = deliver_type;
    }
}
