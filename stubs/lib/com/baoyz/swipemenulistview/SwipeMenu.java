/*
 * Small stand-in for the SwipeMenuListView library's SwipeMenu, written from the project's
 * calls, with only the members the project calls.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown, left to right, behind a row when it is swiped open.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
