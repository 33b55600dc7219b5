/*
 * Small stand-in for the AutoLayout library's AutoRelativeLayout, written from the project's calls,
 * with only the members the project calls. It lays out exactly as a plain RelativeLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
