/*
 * Lazily created single instance that reads the device serial number and an installed package's
 * version code or version name. Each lookup falls back to null, 0 or "1.0" when it fails.
 */
package so.sao.android.load.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * 设备与版本信息
 */
public class CommonUtils {
    /**
     * volatile so that the double-checked lock in getCommonUtils never hands out a partly
     * constructed instance.
     */
    private static volatile CommonUtils commonUtils;

    private CommonUtils() {
    }

    public static CommonUtils getCommonUtils() {
        if (commonUtils == null) {
            synchronized (CommonUtils.class) {
                if (commonUtils == null) {
                    commonUtils = new CommonUtils();
                }
            }
        }
        return commonUtils;
    }

    /**
     * 设备序列号 ro.serialno，取不到时为 null
     */
    public String getSerialNumber() {
        try {
            // SystemProperties is a hidden platform class, so it is reached through reflection,
            // and any failure along the way yields null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // get is a static method, so the object passed to invoke is ignored.
            return (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 版本号，未安装时为 0
     */
    public int getVersioncode(Context context, String packageName) {
        try {
            // Flag 0 asks for no optional package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 版本名称，未安装时为 "1.0"
     */
    public String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }
}
