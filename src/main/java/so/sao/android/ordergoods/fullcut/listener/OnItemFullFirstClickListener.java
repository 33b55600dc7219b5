/*
 * Callback for passing a chosen ThreeClassDataBean back to a listener.
 */
package so.sao.android.ordergoods.fullcut.listener;

import so.sao.android.ordergoods.classify.bean.ThreeClassDataBean;

public interface OnItemFullFirstClickListener<T> {
    void callBack(ThreeClassDataBean data);
}
