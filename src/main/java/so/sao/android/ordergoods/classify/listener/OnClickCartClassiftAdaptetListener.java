/*
 * Callback for an add-to-cart tap that carries the item's ClassifyInfoBean and its list position.
 */
package so.sao.android.ordergoods.classify.listener;

import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;

public interface OnClickCartClassiftAdaptetListener {

    void onClickAddCart(ClassifyInfoBean classifyInfoBean, int position);

}
