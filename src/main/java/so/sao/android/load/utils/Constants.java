/*
 * Shared constants: update-mode flags, intent and preference keys, a storage request code, a
 * broadcast action, and selectors for the server line.
 */
package so.sao.android.load.utils;

public  class Constants {
    public static final int UNFORCE_UPATE_APK = 0;
    public static final int FORCE_UPDATE_APK = 1;
    public static final String DOWNLOAD = "download";
    public static final String APK_INFO = "app_bean";
    public static final String TOKEN = "token";
    public static final int USE_STORAGE_CODE = 0X012;
    public static final String DOWNLOAD_ACTION_PROGRESS = "com.zz.vip.DOWNLOAD_ACTION_PROGRESS";
    public static final int ON_LINE = 1;

    /**
     * This is the only mutable field, so code can switch lines at runtime. Its value should be one
     * of the *_LINE constants.
     */
    public static int LINE_STATE = ON_LINE;
    public static final int OFF_LINE = 2;
    public static final int TEST_LINE = 3;
    public static final int ON_P_LINE = 4;
}
