/*
 * Callbacks a search row uses to report cart actions: minus/plus taps and count taps, each with
 * the row's count view and bean.
 */
package so.sao.android.ordergoods.search.listener;

import android.view.View;
import android.widget.TextView;

import so.sao.android.ordergoods.search.Bean.SearchBean;

public interface OnItemSearchClickListener<T> {
    void onClickSearchAddGouCart(View view, TextView textView, SearchBean bean, int max);
    void onClickSearchGouCart(View view, TextView textView, SearchBean searchBean);
}
