/*
 * Small stand-in for the SwipeMenuListView library's SwipeMenuItem, written from the project's
 * calls, with only the members the project calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * One button of a row's swipe menu: a title on a background, width in pixels, title size in sp.
 */
public class SwipeMenuItem {

    String title;
    int titleColor;
    int titleSize;
    int width;
    int background;

    public SwipeMenuItem(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * A drawable resource id.
     */
    public void setBackground(int background) {
        this.background = background;
    }
}
