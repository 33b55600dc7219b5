/*
 * Carries a bid and a name, matched by Gson to JSON keys of the same names, and is Parcelable so
 * lists of it can travel inside CartOrderPayBean.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ManActivityBean implements Parcelable {

    @SerializedName("bid")
    public String bid;
    @SerializedName("name")
    public String name;

    public ManActivityBean() {
    }

    /**
     * Reads bid and then name, the order writeToParcel writes them; the nested creator in
     * CartOrderPayBean also calls this constructor.
     */
    protected ManActivityBean(Parcel in) {
        bid = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bid);
        dest.writeString(this.name);
    }

    public static final Creator<ManActivityBean> CREATOR = new Creator<ManActivityBean>() {
        @Override
        public ManActivityBean createFromParcel(Parcel in) {
            return new ManActivityBean(in);
        }

        @Override
        public ManActivityBean[] newArray(int size) {
            return new ManActivityBean[size];
        }
    };
}
