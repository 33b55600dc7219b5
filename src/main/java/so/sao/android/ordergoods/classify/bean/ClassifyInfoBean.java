/*
 * Carries one goods row for the category goods list. It holds the ids and names of the goods and
 * its seller, price, picture, spec, unit, cart count, stock, order limits, promotion flag and
 * discount data. MyCalssifyInfoAdapter reads it to fill each row. It parses sell_num and
 * min_order_num as integers, compares promotion_flag with the strings true and false, and treats
 * business_discount and manjian_activity as on or off by a null check. Nearly every value is a
 * String, so any numeric use needs parsing first.
 */
package so.sao.android.ordergoods.classify.bean;

public class ClassifyInfoBean {

    /**
     * Held as an int, unlike the string fields around it.
     */
    private int is_use_coupon;
    private String bussiness_id;
    private String bussiness_name;
    private String goods_bussiness_id;
    /**
     * goods_bussiness_name is the one shown as the shop name and sent to the detail screen.
     * bussiness_name is a separate field that the adapter does not read.
     */
    private String goods_bussiness_name;
    /**
     * The adapter shows this text as-is in the row's number view, so it should already be in
     * display form.
     */
    private String cart_count;
    private String goods_unit;
    private String goods_status;
    /**
     * Sent to ClassifyInfoActivity under the id key when the row is tapped.
     */
    private String goods_id;
    private String goods_name;
    private String goods_pic;
    /**
     * The adapter puts the currency sign in front of this string without formatting it.
     * raw_goods_price is stored beside it as a second price.
     */
    private String goods_price;
    private String goods_specifications;
    private String goods_specifications_id;
    /**
     * The adapter shows its marker when sell_num parses to less than this. Both must parse as
     * ints, so a value of 5 with stock 3 shows the marker.
     */
    private String min_order_num;
    private String max_order_num;
    /**
     * Must be a decimal integer string, because the adapter both parses it and compares it with
     * the text 0.
     */
    private String sell_num;
    /**
     * A String rather than a boolean. The adapter acts only on the exact values true and false and
     * must not get null here.
     */
    private String promotion_flag;
    private String deliver_type;
    /**
     * Null means no shop-discount icon in the row. Any non-null object shows it.
     */
    private BusinessDiscountBean business_discount;
    /**
     * Null means no full-reduction icon in the row. Any non-null object shows it.
     */
    private ManjianBean manjian_activity;
    private String raw_goods_price;

    public String getRaw_goods_price() {
        return raw_goods_price;
    }

    public void setRaw_goods_price(String raw_goods_price) {
        this.raw_goods_price = raw_goods_price;
    }

    public BusinessDiscountBean getBusiness_discount() {
        return business_discount;
    }

    public void setBusiness_discount(BusinessDiscountBean business_discount) {
        this.business_discount = business_discount;
    }

    public ManjianBean getManjian_activity() {
        return manjian_activity;
    }

    public void setManjian_activity(ManjianBean manjian_activity) {
        this.manjian_activity = manjian_activity;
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

    public String getGoods_bussiness_id() {
        return goods_bussiness_id;
    }

    public void setGoods_bussiness_id(String goods_bussiness_id) {
        this.goods_bussiness_id = goods_bussiness_id;
    }

    public String getGoods_bussiness_name() {
        return goods_bussiness_name;
    }

    public void setGoods_bussiness_name(String goods_bussiness_name) {
        this.goods_bussiness_name = goods_bussiness_name;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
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
