/*
 * Holds one address as six text fields and three int region IDs, and moves between screens as a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is the entry point Android uses to reach that constructor. A
 * new field must go at the same place in both methods, or every later field is read from the wrong
 * slot.
 */
package so.sao.android.ordergoods.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved delivery address. It is Parcelable because the address list hands it to the edit
 * screen in the "data" extra; the region IDs are numbers, the names plain text.
 */
public class AddrManagerBean implements Parcelable {

    private String userName;
    private String shopName;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Stored as ints, while AddressBean keeps region IDs as strings, so copying a picked region in
     * here needs a parse such as Integer.parseInt.
     */
    private int provinceID;
    private int cityId;
    private int districtId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one, and
     * callers build empty beans and fill them with setters.
     */
    public AddrManagerBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AddrManagerBean(Parcel in) {
        // Parcel.readString returns null for a string written as null, so unset names come back as
        // null.
        userName = in.readString();
        shopName = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        // The three ints follow all six strings, as on the write side; reading an int any earlier
        // would misread every value after it.
        provinceID = in.readInt();
        cityId = in.readInt();
        districtId = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.shopName);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeInt(this.provinceID);
        dest.writeInt(this.cityId);
        dest.writeInt(this.districtId);
    }

    /**
     * Android finds this field by name when it unparcels, so it must stay public static final and
     * be named CREATOR.
     */
    public static final Creator<AddrManagerBean> CREATOR = new Creator<AddrManagerBean>() {
        @Override
        public AddrManagerBean createFromParcel(Parcel in) {
            return new AddrManagerBean(in);
        }

        @Override
        public AddrManagerBean[] newArray(int size) {
            // Used when an array of beans is unparceled; its slots start as null.
            return new AddrManagerBean[size];
        }
    };
}
