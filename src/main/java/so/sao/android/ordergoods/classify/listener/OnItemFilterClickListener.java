/*
 * Callback that delivers the IntegratedFilterBean of a tapped filter option.
 */
package so.sao.android.ordergoods.classify.listener;

import so.sao.android.ordergoods.classify.bean.IntegratedFilterBean;

public interface OnItemFilterClickListener<T> {
    void callBack(IntegratedFilterBean filter);
}
