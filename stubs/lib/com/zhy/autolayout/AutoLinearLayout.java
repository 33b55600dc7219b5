/*
 * Small stand-in for the AutoLayout library's AutoLinearLayout, written from the project's calls,
 * with only the members the project calls. It lays out exactly as a plain LinearLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
