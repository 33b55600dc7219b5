/*
 * Holds the payment details for a cart order, filled by Gson from JSON and passed between Android
 * components as a Parcelable. Money amounts stay as strings, exactly as received, and nothing here
 * does arithmetic on them. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same sequence, because a Parcel is read back by position: fourteen strings and two string
 * lists mixed together, then the coupon list and the used activity list. Nested CouponBean and
 * ManActivityBean elements are rebuilt through their Parcel constructors.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartOrderPayBean implements Parcelable {

    private String coupon_discount_money;
    private String order_number;
    private String total_goods_money;
    private String address;
    private List<String> paytypes;
    private String total_fare_money;
    private String prepay_discount_money;
    private String shop_name;
    private String total_money;
    private String consignee;
    private String phone;
    private String agentid;
    /**
     * Gson fills this from the JSON key total_promotion_yh, while the getter and setter keep the
     * field's own name.
     */
    @SerializedName("total_promotion_yh")
    private String total_cuxiao_money;
    /**
     * Filled from the JSON key total_bd_yh.
     */
    @SerializedName("total_bd_yh")
    private String total_zhekou_money;
    /**
     * Filled from the JSON key manjian_activity_used; each element carries only a bid and a name.
     */
    @SerializedName("manjian_activity_used")
    private List<ManActivityBean> manjian_list_used;

    private List<String> activities;
    private List<CouponBean> coupons;
    private String total_manjian_money;

    public String getCoupon_discount_money() {
        return coupon_discount_money;
    }

    public void setCoupon_discount_money(String coupon_discount_money) {
        this.coupon_discount_money = coupon_discount_money;
    }

    public String getTotal_zhekou_money() {
        return total_zhekou_money;
    }

    public void setTotal_zhekou_money(String total_zhekou_money) {
        this.total_zhekou_money = total_zhekou_money;
    }

    public String getTotal_cuxiao_money() {
        return total_cuxiao_money;
    }

    public void setTotal_cuxiao_money(String total_cuxiao_money) {
        this.total_cuxiao_money = total_cuxiao_money;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getTotal_goods_money() {
        return total_goods_money;
    }

    public void setTotal_goods_money(String total_goods_money) {
        this.total_goods_money = total_goods_money;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<String> getPaytypes() {
        return paytypes;
    }

    public void setPaytypes(List<String> paytypes) {
        this.paytypes = paytypes;
    }

    public String getTotal_fare_money() {
        return total_fare_money;
    }

    public void setTotal_fare_money(String total_fare_money) {
        this.total_fare_money = total_fare_money;
    }

    public String getPrepay_discount_money() {
        return prepay_discount_money;
    }

    public void setPrepay_discount_money(String prepay_discount_money) {
        this.prepay_discount_money = prepay_discount_money;
    }

    public String getTotal_manjian_money() {
        return total_manjian_money;
    }

    public void setTotal_manjian_money(String total_manjian_money) {
        this.total_manjian_money = total_manjian_money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public List<String> getActivities() {
        return activities;
    }

    public void setActivities(List<String> activities) {
        this.activities = activities;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public List<ManActivityBean> getManjian_list_used() {
        return manjian_list_used;
    }

    public void setManjian_list_used(List<ManActivityBean> manjian_list_used) {
        this.manjian_list_used = manjian_list_used;
    }

    /**
     * Returns 0 because the parcel holds only strings and nested beans, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in
     * createFromParcel; one step out of place shifts every later read and loads values into the
     * wrong fields. Null strings and null lists are written with a marker and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coupon_discount_money);
        dest.writeString(this.order_number);
        dest.writeString(this.total_goods_money);
        dest.writeString(this.address);
        // Activities go before paytypes, even though they are declared later; the reader follows
        // this sequence, not the declaration order.
        dest.writeStringList(this.activities);
        dest.writeStringList(this.paytypes);
        dest.writeString(this.total_fare_money);
        dest.writeString(this.prepay_discount_money);
        dest.writeString(this.shop_name);
        dest.writeString(this.total_money);
        dest.writeString(this.consignee);
        dest.writeString(this.phone);
        dest.writeString(this.agentid);
        dest.writeString(this.total_manjian_money);
        dest.writeString(this.total_zhekou_money);
        dest.writeString(this.total_cuxiao_money);
        // Each element writes itself through its own writeToParcel, with no class name, so the
        // reader must supply a creator for the element type.
        dest.writeTypedList(this.coupons);
        dest.writeTypedList(this.manjian_list_used);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the bean from a
     * Parcel.
     */
    public static final Creator<CartOrderPayBean> CREATOR = new Creator<CartOrderPayBean>() {
        @Override
        public CartOrderPayBean createFromParcel(Parcel source) {
            // Builds the bean with the no-argument constructor and setters rather than a Parcel
            // constructor, so each setter call stands for one read.
            CartOrderPayBean bean = new CartOrderPayBean();
            bean.setCoupon_discount_money(source.readString());
            bean.setOrder_number(source.readString());
            bean.setTotal_goods_money(source.readString());
            bean.setAddress(source.readString());
            // createStringArrayList is the partner of writeStringList and returns an ArrayList, or
            // null if a null list was written.
            bean.setActivities(source.createStringArrayList());
            bean.setPaytypes(source.createStringArrayList());
            bean.setTotal_fare_money(source.readString());
            bean.setPrepay_discount_money(source.readString());
            bean.setShop_name(source.readString());
            bean.setTotal_money(source.readString());
            bean.setConsignee(source.readString());
            bean.setPhone(source.readString());
            bean.setAgentid(source.readString());
            bean.setTotal_manjian_money(source.readString());
            bean.setTotal_zhekou_money(source.readString());
            bean.setTotal_cuxiao_money(source.readString());
            // For each element the anonymous creator passes the parcel, already at that element,
            // to CouponBean's Parcel constructor.
            bean.setCoupons(source.createTypedArrayList(new Creator<CouponBean>() {
                @Override
                public CouponBean createFromParcel(Parcel source) {
                    return new CouponBean(source);
                }

                @Override
                public CouponBean[] newArray(int size) {
                    return new CouponBean[0];
                }
            }));
            // This calls the same protected constructor as ManActivityBean.CREATOR, which it can
            // reach because both classes share a package, so elements come back the same way.
            bean.setManjian_list_used(source.createTypedArrayList(new Creator<ManActivityBean>() {
                @Override
                public ManActivityBean createFromParcel(Parcel source) {
                    return new ManActivityBean(source);
                }

                @Override
                public ManActivityBean[] newArray(int size) {
                    return new ManActivityBean[0];
                }
            }));
            return bean;
        }

        @Override
        public CartOrderPayBean[] newArray(int size) {
            return new CartOrderPayBean[size];
        }
    };
}
