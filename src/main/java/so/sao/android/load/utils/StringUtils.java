/*
 * Static string helpers: the app's label, the root of a URL, and a byte count scaled to B, KB, MB
 * or GB with two decimals.
 */
package so.sao.android.load.utils;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

public class StringUtils {

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 地址的 scheme://host[:port]/ 部分
     */
    public static String getHostName(String url) {
        Uri uri = Uri.parse(url);
        String port = uri.getPort() == -1 ? "" : ":" + uri.getPort();
        return uri.getScheme() + "://" + uri.getHost() + port + "/";
    }

    /**
     * 字节数的可读形式，如 1.50MB
     */
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Dividing by 1024f gives a float, so 1536 bytes show as 1.50KB. The decimal separator
            // follows the default locale.
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", size / 1024f / 1024f);
        }
        // Anything from 1024^3 bytes upward is shown in GB, because there is no larger unit.
        return String.format(Locale.getDefault(), "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
