/*
 * Holds the detail data for one goods item. It covers price and raw price, pictures, stock, order
 * limits, unit, brand and seller names, collect status, discount and full-reduction data, and
 * lists of packages, detail pictures and properties. Most scalar values are strings. The lists
 * stay null until set, and each getter hands back the stored object itself.
 */
package so.sao.android.ordergoods.classify.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsInfoBean  {

    /**
     * return_time and is_use_coupon are ints and promotion_flag is a boolean. The other scalar
     * fields are Strings.
     */
    private int return_time;
    private String supply_pic;
    private String supply_price;
    private String sell_num;
    private String id;
    private String name;
    private String brname;
    private String bid;
    private String goods_count;
    private String collect_status;
    private String sell_subname;
    private String max_order_num;
    /**
     * The order limits and stock are strings, as in ClassifyInfoBean, so comparing them needs
     * parsing first.
     */
    private String min_order_num;
    private String supply_unit;
    private int is_use_coupon;
    /**
     * A boolean here, whereas ClassifyInfoBean keeps its promotion_flag as a String.
     */
    private boolean promotion_flag;
    private String boxs;
    /**
     * Uses the same BusinessDiscountBean and ManjianBean types as ClassifyInfoBean.
     */
    private BusinessDiscountBean business_discount;
    private ManjianBean manjian_activity;
    private String raw_supply_price;
    private String bname;
    /**
     * package is a reserved word in Java, so this Gson annotation binds the JSON key package to
     * the field packages.
     */
    @SerializedName("package")
    private List<packageBean> packages;
    /**
     * detail_pics wraps each picture in GoodsInfoImageListBean, while pics below is a plain list
     * of strings.
     */
    private List<GoodsInfoImageListBean> detail_pics;
    /**
     * Property entries arrive as PropertyBean objects and are null when never set.
     */
    private List<PropertyBean> property_jdoc;
    private List<String> pics;

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getRaw_supply_price() {
        return raw_supply_price;
    }

    public void setRaw_supply_price(String raw_supply_price) {
        this.raw_supply_price = raw_supply_price;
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

    public List<packageBean> getPackages() {
        return packages;
    }

    public void setPackages(List<packageBean> packages) {
        this.packages = packages;
    }

    public String getBoxs() {
        return boxs;
    }

    public void setBoxs(String boxs) {
        this.boxs = boxs;
    }

    /**
     * The boolean getter uses the is prefix rather than get.
     */
    public boolean isPromotion_flag() {
        return promotion_flag;
    }

    public void setPromotion_flag(boolean promotion_flag) {
        this.promotion_flag = promotion_flag;
    }

    public int getIs_use_coupon() {
        return is_use_coupon;
    }

    public void setIs_use_coupon(int is_use_coupon) {
        this.is_use_coupon = is_use_coupon;
    }

    public String getSupply_unit() {
        return supply_unit;
    }

    public void setSupply_unit(String supply_unit) {
        this.supply_unit = supply_unit;
    }

    public String getSell_subname() {
        return sell_subname;
    }

    public void setSell_subname(String sell_subname) {
        this.sell_subname = sell_subname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    public String getSupply_pic() {
        return supply_pic;
    }

    public void setSupply_pic(String supply_pic) {
        this.supply_pic = supply_pic;
    }

    public int getReturn_time() {
        return return_time;
    }

    public void setReturn_time(int return_time) {
        this.return_time = return_time;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * Returns the stored list itself, so a caller that edits it changes this bean.
     */
    public List<PropertyBean> getProperty_jdoc() {
        return property_jdoc;
    }

    public void setProperty_jdoc(List<PropertyBean> property_jdoc) {
        this.property_jdoc = property_jdoc;
    }

    public String getBrname() {
        return brname;
    }

    public void setBrname(String brname) {
        this.brname = brname;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }




    /**
     * Returns the stored detail picture list, which is null until setDetail_pics is called.
     */
    public List<GoodsInfoImageListBean> getDetail_pics() {
        return detail_pics;
    }

    public void setDetail_pics(List<GoodsInfoImageListBean> detail_pics) {
        this.detail_pics = detail_pics;
    }
}
