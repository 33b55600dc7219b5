/*
 * Callback that delivers the BrandDataInfoBean of a tapped refine entry.
 */
package so.sao.android.ordergoods.classify.listener;

import so.sao.android.ordergoods.classify.bean.BrandDataInfoBean;

public interface OnItemRefineClickListener<T> {
    void callBack(BrandDataInfoBean brandDataInfoBean);
}
