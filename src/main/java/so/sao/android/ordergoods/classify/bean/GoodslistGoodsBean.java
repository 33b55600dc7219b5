/*
 * Holds one goods entry as plain data: a second price string, a nested discount object, a nested
 * ManjianBean and an int is_use_coupon field, then identity, display, stock and ordering fields
 * kept as text. Each getter returns exactly the stored value and each setter overwrites it, with
 * no parsing, checks or derived values, so turning any of these strings into numbers or states is
 * left to whoever reads the bean.
 */
package so.sao.android.ordergoods.classify.bean;

/**
 * @Describe 商品详细内容
 */
public class GoodslistGoodsBean {
    /**
     * Kept as a separate string beside good_price; nothing in this class relates the two, so which
     * one is shown or used is decided outside it.
     */
    private String raw_good_price;
    /**
     * Both nested objects stay null until their setters are called, so readers of either getter
     * should expect null on a bean that was never filled.
     */
    private BusinessDiscountBean business_discount;
    private ManjianBean manjian_activity;
    /**
     * Being an int, unlike the text fields below, it reads as 0 rather than null when never set.
     */
    private int is_use_coupon;

    public String getRaw_good_price() {
        return raw_good_price;
    }

    public void setRaw_good_price(String raw_good_price) {
        this.raw_good_price = raw_good_price;
    }

    /**
     * Returns the same object the bean holds, so changes made through the returned value are seen
     * by every other holder of this bean.
     */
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

    /**
     * Every field from here down is a String, so an unset one reads as null, not as a number or an
     * empty value.
     */
    private String good_bussiness_id;
    private String good_bussiness_name;
    private String good_id;
    private String good_name;
    private String good_pic;
    private String good_price;
    private String good_specifications;
    private String good_specifications_id;
    private String good_unit;
    private String good_collect_status;
    private String good_count;
    private String good_status;
    /**
     * The order limits are text with nothing here tying them to each other or to a numeric form; a
     * caller must parse them, turning "5" into 5 for example, before comparing min against max or
     * against a chosen quantity.
     */
    private String min_order_num;
    private String max_order_num;
    private String sell_num;
    private String deliver_type;
    private String promotion_flag;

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

    public String getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(String deliver_type) {
        this.deliver_type = deliver_type;
    }

    /**
     * A String, so a caller testing it must compare text with equals rather than by reference.
     */
    public String getPromotion_flag() {
        return promotion_flag;
    }

    public void setPromotion_flag(String promotion_flag) {
        this.promotion_flag = promotion_flag;
    }
}
