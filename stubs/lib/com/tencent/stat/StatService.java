/*
 * Small stand-in for the Tencent MTA analytics SDK's StatService, written from the project's
 * calls, with only the members the project calls. Nothing is sent anywhere; events are only
 * written to the log.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {

    private static final String TAG = "StatService";

    public static void setContext(Context context) {
    }

    public static void startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        Log.d(TAG, "start " + sdkVersion);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void trackBeginPage(Context context, String pageName) {
        Log.d(TAG, "begin page " + pageName);
    }

    public static void trackEndPage(Context context, String pageName) {
        Log.d(TAG, "end page " + pageName);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, "event " + eventId + (properties == null ? "" : " " + properties));
    }
}
