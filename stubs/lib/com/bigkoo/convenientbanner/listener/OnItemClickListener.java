/*
 * Small stand-in for the ConvenientBanner library's OnItemClickListener, written from the
 * project's calls, with only the members the project calls.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * position is the index of the tapped page in the banner's data list.
     */
    void onItemClick(int position);
}
