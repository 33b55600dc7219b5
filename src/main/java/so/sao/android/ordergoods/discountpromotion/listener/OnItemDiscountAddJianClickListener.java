package so.sao.android.ordergoods.discountpromotion.listener;

import android.view.View;
import android.widget.TextView;

import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;

/**
 * 折扣专区
 * 点击加入、减入购物车监听接口
 */
public interface OnItemDiscountAddJianClickListener<T> {
    //普通分类
    void onClickAddCart(View view, TextView tvSum, GoodsBean goodsBean);
    //分类下的分类
    void onClickAddClassifyFenleiCart(View view, TextView tvSum, GoodsBean goodsBean, int min_shelf_count);
}
