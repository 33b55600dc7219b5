/*
 * Small stand-in for the AutoLayout library's AutoUtils, written from the project's calls, with
 * only the members the project calls. No screen-size scaling is done: views keep their layout.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /**
     * Called on a freshly inflated list row; leaves the view as laid out.
     */
    public static void autoSize(View view) {
    }
}
