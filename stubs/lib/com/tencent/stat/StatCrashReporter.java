/*
 * Small stand-in for the Tencent MTA analytics SDK's StatCrashReporter, written from the
 * project's calls, with only the members the project calls. It captures and reports nothing.
 */
package com.tencent.stat;

import android.content.Context;

public class StatCrashReporter {

    public static StatCrashReporter getStatCrashReporter(Context context) {
        return new StatCrashReporter();
    }

    public void setJavaCrashHandlerStatus(boolean status) {
    }

    public void setEnableInstantReporting(boolean enable) {
    }
}
