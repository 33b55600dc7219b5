/*
 * Stores the signed-in user's session values (tokens, uid, shop id and name, login account, vip
 * level and name, an address) in one private SharedPreferences file named "orderlogin". A single
 * lazily created instance reads through the preferences object and writes through one editor it
 * keeps for its whole life. Every setter commits at once, so the value is on disk when the setter
 * returns. String getters fall back to an empty string, and getVip falls back to 0, when a key was
 * never written or was removed by clear.
 */
package so.sao.android.ordergoods.utils;

import android.content.Context;
import android.content.SharedPreferences;

import so.sao.android.ordergoods.application.OrderApplication;

public class PreferenceUtils {
    private static PreferenceUtils preferenceUtils;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private PreferenceUtils(Context context, String file) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Builds the instance on the first call from the application context, so the application
     * object must already exist before anything asks for preferences; later calls return the same
     * object.
     */
    public static PreferenceUtils getInstance() {
        if (preferenceUtils == null) {
            synchronized (PreferenceUtils.class) {
                preferenceUtils = new PreferenceUtils(OrderApplication.getApplication(), "orderlogin");
            }
        }
        return preferenceUtils;
    }

    public String getString(String key, String defaultString) {
        return sp.getString(key, defaultString);
    }

    /**
     * commit writes synchronously and only returns after the file is updated, so each setter call
     * costs a disk write on the calling thread.
     */
    public void setString(String key, String value) {
        editor.putString(key,value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultString) {
        return sp.getBoolean(key, defaultString);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key,value);
        editor.commit();
    }

    public String getAppToken() {
        return sp.getString("apptoken", "");
    }
    public String getSaddRess(){
        return sp.getString("saddress", "");
    }
    public String getucToken() {
        return sp.getString("token", "");
    }

    public void setucToken(String token) {
        editor.putString("token",token);
        editor.commit();
    }

    public void setSaddRess(String saddress){
        editor.putString("saddress",saddress);
        editor.commit();
    }
    public void setUid(String uid) {
        editor.putString("uid",uid);
        editor.commit();
    }


    public void setVip(int vip) {
        editor.putInt("vip",vip);
        editor.commit();
    }

    public void setVipName(String vipName) {
        editor.putString("vip_name",vipName);
        editor.commit();
    }

    public void setAppToken(String appToken) {
        editor.putString("apptoken",appToken);
        editor.commit();
    }

    public String getUid() {
        return sp.getString("uid", "");
    }
    /**
     * Stored under "sname", the same key getShopName reads.
     */
    public void setshopName(String sname) {
        editor.putString("sname",sname);
        editor.commit();
    }
    public void setSid(String sid) {
        editor.putString("sid",sid);
        editor.commit();
    }
    public String getSid() {
        return sp.getString("sid", "");
    }
    /**
     * Stored under "uname", which getLoginAcctount reads back.
     */
    public void setLoginAccount(String uname) {
        editor.putString("uname", uname);
        editor.commit();
    }
    public String getShopName(){
        return sp.getString("sname", "");
    }
    public String getLoginAcctount(){
        return sp.getString("uname", "");
    }

    /**
     * Removes every key in the file, tokens included, so afterwards each getter returns its
     * default: "" for strings and 0 for getVip.
     */
    public void clear() {
        editor.clear().commit();
    }

    public int getVip() {
        return sp.getInt("vip", 0);
    }

    public String getVipName() {
        return sp.getString("vip_name", "");
    }
}
