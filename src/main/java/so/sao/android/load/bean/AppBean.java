/*
 * Carries one update entry between components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so a new field has to be added to both in
 * the same position. The getters and setters are plain, and toString shows only the id,
 * versioncode and versionname.
 */
package so.sao.android.load.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条应用更新任务
 */
public class AppBean implements Parcelable {
    private String id;
    private String avid;
    private int versioncode;
    private String versionname;
    private String download_addr;
    private String update_describe;
    private int is_force;

    public AppBean() {
    }

    /**
     * Parcel values carry no names or tags, so reading in a different order from writeToParcel
     * would silently shift every later field.
     */
    protected AppBean(Parcel in) {
        id = in.readString();
        avid = in.readString();
        versioncode = in.readInt();
        versionname = in.readString();
        download_addr = in.readString();
        update_describe = in.readString();
        is_force = in.readInt();
    }

    /**
     * Android looks up CREATOR by name when rebuilding an AppBean from a Parcel, so it must stay
     * public static final.
     */
    public static final Creator<AppBean> CREATOR = new Creator<AppBean>() {
        @Override
        public AppBean createFromParcel(Parcel in) {
            return new AppBean(in);
        }

        @Override
        public AppBean[] newArray(int size) {
            return new AppBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(avid);
        dest.writeInt(versioncode);
        dest.writeString(versionname);
        dest.writeString(download_addr);
        dest.writeString(update_describe);
        dest.writeInt(is_force);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvid() {
        return avid;
    }

    public void setAvid(String avid) {
        this.avid = avid;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getDownload_addr() {
        return download_addr;
    }

    public void setDownload_addr(String download_addr) {
        this.download_addr = download_addr;
    }

    public String getUpdate_describe() {
        return update_describe;
    }

    public void setUpdate_describe(String update_describe) {
        this.update_describe = update_describe;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    @Override
    public String toString() {
        // The download address, update description, avid and is_force are left out of the log
        // string.
        return "AppBean{id='" + id + "', versioncode=" + versioncode + ", versionname='" + versionname + "'}";
    }
}
