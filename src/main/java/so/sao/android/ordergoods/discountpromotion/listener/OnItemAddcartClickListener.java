package so.sao.android.ordergoods.discountpromotion.listener;

import android.view.View;
import android.widget.TextView;

import so.sao.android.ordergoods.home.bean.CuxiaoBean;

/**
 * 折扣专区
 * 点击加入购物车监听接口
 */
public interface OnItemAddcartClickListener {
    //普通分类
    void onClickAddCart(View view, TextView tvSum, CuxiaoBean goodsBean);
    //分类下的分类
    void onClickAddDisFenleiCart(View view, TextView tvSum, CuxiaoBean goodsBean,int minShelfCount);
}
