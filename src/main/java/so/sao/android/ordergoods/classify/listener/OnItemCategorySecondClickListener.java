/*
 * Callback for a tapped second-level entry that passes the PropertyDataBean and the ValueDataBean
 * of the tap together.
 */
package so.sao.android.ordergoods.classify.listener;

import so.sao.android.ordergoods.classify.bean.PropertyDataBean;
import so.sao.android.ordergoods.classify.bean.ValueDataBean;

public interface OnItemCategorySecondClickListener<T> {
    public void callBack(PropertyDataBean propertyDataBean, ValueDataBean valueDataBean);
}
