/*
 * Callbacks a shopping-cart view receives once cart work finishes: loading or selecting cart data,
 * submitting an order, refreshing, deleting goods, rebuying, adding to the cart and adding a
 * promotion.
 */
package so.sao.android.ordergoods.shoppingcart.view;

import android.widget.ExpandableListView;

import so.sao.android.ordergoods.base.IBaseView;
import so.sao.android.ordergoods.shoppingcart.bean.CartOrderPayBean;
import so.sao.android.ordergoods.shoppingcart.bean.ShopCartInfoBean;

/** 购物车view */
public interface ICartView extends IBaseView {
    void initCartData(ShopCartInfoBean shopCartInfoBean);

    void onSuccessSubmit(CartOrderPayBean bean);

    void onSuccessRefreshData();

    void onSuccessDeleteCartGoods();

    void onSuccessRebuy();

    /**
     * Gets the expandable list together with a position in it, so the implementation can act on
     * that row of the list.
     */
    void onAddPromotion(ExpandableListView listView,int position);

    void onSuccessAddCart();

    void onSelectResult(ShopCartInfoBean shopCartInfoBean);
}
