/*
 * Callback contract for item add and quantity taps; the variant with an int carries a count
 * alongside the item, its view and label.
 */
package so.sao.android.ordergoods.fullcut.listener;

import android.view.View;
import android.widget.TextView;

import so.sao.android.ordergoods.fullcut.bean.FullInfoListBean;

public interface OnItemFullAddJianClickListener<T> {

    void onClickAddClassifyFenleiCart(View view, TextView textView, FullInfoListBean data, int count);
    void onClickAddCart(View view, TextView textView, FullInfoListBean data);
}
