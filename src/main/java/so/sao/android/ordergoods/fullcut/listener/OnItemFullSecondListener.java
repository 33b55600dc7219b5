/*
 * Callback for passing a chosen PropertyDataBean back to a listener.
 */
package so.sao.android.ordergoods.fullcut.listener;

import so.sao.android.ordergoods.classify.bean.PropertyDataBean;

public interface OnItemFullSecondListener<T> {
    void callBack(PropertyDataBean data);
}
