/*
 * Callback that delivers the ValueDataBean of a tapped third-level category entry.
 */
package so.sao.android.ordergoods.classify.listener;

import so.sao.android.ordergoods.classify.bean.ValueDataBean;

public interface OnItemCategoryThirdClickListener<T>{

    void callBack(ValueDataBean valueDataBean);
}
