/*
 * Small stand-in for the ConvenientBanner library's page holder, written from the project's
 * calls: the project's banner page holders implement it.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: makes its view once, then shows the data item of the page.
 */
public interface Holder<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
