/*
 * Callbacks through which the cart model reports results. CartPresenter implements them and passes
 * itself to CartModel. Only cart loading has an error callback here, and the three select results
 * each carry the updated ShopCartInfoBean.
 */
package so.sao.android.ordergoods.shoppingcart.presenter;

import android.widget.ExpandableListView;

import so.sao.android.ordergoods.shoppingcart.bean.CartOrderPayBean;
import so.sao.android.ordergoods.shoppingcart.bean.ShopCartInfoBean;

public interface ICartDataLister {
    void onSuccessCartData(ShopCartInfoBean cartInfoBean);

    void onErrorCartData(String meg);

    void onSuccessPromotion(ExpandableListView expandablelistview, int groupPosition);

    void onSelectBusinessResult(ShopCartInfoBean infoBean);

    void onSelectGoodResult(ShopCartInfoBean infoBean);

    void onSelectAllResult(ShopCartInfoBean infoBean);

    void onSuccessAddCart();

    void onSuccessSubmit(CartOrderPayBean cartOrderPayBean);

    void onSuccessRebuy();

    void onSuccessRefeshData();

    void onSuccessDeleteCartGoods();
}
