/*
 * Callback fired when a home-page ad item, given as its bean, is tapped.
 */
package so.sao.android.ordergoods.home.listener;

import so.sao.android.ordergoods.home.bean.WeiLunBoBean;

/**
 * 首页广告商品的点击事件回调接口
 */
public interface OnItemClickAdsListener {
    void onItemClick(WeiLunBoBean object);
}
