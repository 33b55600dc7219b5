/*
 * Callback that delivers the ClassifyBean of a tapped item.
 */
package so.sao.android.ordergoods.classify.listener;

import so.sao.android.ordergoods.classify.bean.ClassifyBean;

public interface OnItemClickListener<T> {
    void callBack(ClassifyBean c);
}
