/*
 * Add-to-cart click callback receiving the clicked view, a TextView and the goods search bean.
 */
package so.sao.android.ordergoods.mine.listener;

import android.view.View;
import android.widget.TextView;

import so.sao.android.ordergoods.mine.bean.GoodsSearchBean;

public interface OnItemMineAddJianClickListener<T> {
    void onClickAddCart(View v, TextView tv, GoodsSearchBean bean);
}
