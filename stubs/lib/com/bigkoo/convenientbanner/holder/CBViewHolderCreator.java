/*
 * Small stand-in for the ConvenientBanner library's CBViewHolderCreator, written from the
 * project's calls, with only the members the project calls.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one page holder for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
