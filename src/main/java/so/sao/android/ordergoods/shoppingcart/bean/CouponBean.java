package so.sao.android.ordergoods.shoppingcart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon that can be used on the order being confirmed. Parcelable because it travels inside
 * CartOrderPayBean; coupon_name is what the list shows, select marks the coupons in use.
 */
public class CouponBean implements Parcelable {

    private String coupon_id;
    private String coupon_name;
    private boolean select;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public CouponBean() {
    }

    /**
     * Reads coupon_id, coupon_name then select, matching writeToParcel.
     */
    protected CouponBean(Parcel in) {
        coupon_id = in.readString();
        coupon_name = in.readString();
        select = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coupon_id);
        dest.writeString(this.coupon_name);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
