/*
 * Holds a download's progress together with its current and total byte counts, and passes them
 * between components as a Parcelable. writeToParcel writes the progress, then the current size,
 * then the total size, and the Parcel constructor reads them back in that order.
 */
package so.sao.android.load.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载进度：-1 失败，100 完成
 */
public class DownloadBean implements Parcelable {
    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    public DownloadBean() {
    }

    /**
     * The order must match writeToParcel: an int, then two longs.
     */
    protected DownloadBean(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readLong();
        totalFileSize = in.readLong();
    }

    /**
     * Found by name when unparcelling, so it must stay public static final.
     */
    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        @Override
        public DownloadBean createFromParcel(Parcel in) {
            return new DownloadBean(in);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeLong(currentFileSize);
        dest.writeLong(totalFileSize);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
