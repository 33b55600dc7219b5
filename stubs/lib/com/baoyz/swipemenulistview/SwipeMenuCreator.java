/*
 * Small stand-in for the SwipeMenuListView library's SwipeMenuCreator, written from the
 * project's calls, with only the members the project calls.
 */
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of one list row; called once for each row view the list makes.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
