/*
 * Callback that delivers the ThreeClassDataBean of a tapped first-level category item.
 */
package so.sao.android.ordergoods.classify.listener;

import so.sao.android.ordergoods.classify.bean.ThreeClassDataBean;

public interface OnItemCategoryFirstClickListener<T> {
    void callBack(ThreeClassDataBean threeClassDataBean);
}
