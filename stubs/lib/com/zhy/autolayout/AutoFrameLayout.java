/*
 * Small stand-in for the AutoLayout library's AutoFrameLayout, written from the project's calls,
 * with only the members the project calls. It lays out exactly as a plain FrameLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
