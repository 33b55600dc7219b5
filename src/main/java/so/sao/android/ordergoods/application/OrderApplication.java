/*
 * Runs process-wide setup at startup: crash handler, version name, saved login flag and the MTA
 * utility. It also exposes the application instance and a login flag that is cached in memory and
 * written to preferences.
 */
package so.sao.android.ordergoods.application;

import android.app.Application;

import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.CrashHandler;
import so.sao.android.ordergoods.utils.MtaUtil;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class OrderApplication extends Application{

    private static OrderApplication application;
    private static boolean login;
    public static String versionName;
    @Override
    public void onCreate() {
        super.onCreate();
        // Saved before the other calls so helpers that need the application context can reach it
        // through getApplication.
        application=OrderApplication.this;
        CrashHandler.getInstance().init(this);
        versionName= CommonUtils.getCommonUtils().getVersionName();
        // Restores the login flag from preferences, defaulting to false when none was saved.
        login= PreferenceUtils.getInstance().getBoolean("login_state", false);
        MtaUtil.init(this);
    }

    public static Application getApplication(){
        return application;
    }

    public static boolean isLogin() {
        return login;
    }

    /**
     * Updates the in-memory flag and writes it to the same "login_state" key that onCreate reads,
     * so the value survives a restart.
     */
    public static void setLogin(boolean _login) {
        login = _login;
        PreferenceUtils.getInstance().setBoolean("login_state", login);
    }
}
