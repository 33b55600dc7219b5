/*
 * Cart actions the screen calls. CartPresenter implements them by reading the app token from its
 * view and forwarding the call to the model, so callers never pass a token.
 */
package so.sao.android.ordergoods.shoppingcart.presenter;

import android.widget.ExpandableListView;

import so.sao.android.ordergoods.shoppingcart.bean.CartBussinessBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartManJIanBean;
import so.sao.android.ordergoods.shoppingcart.bean.ShopCartInfoBean;

public interface ICartPresenter {

    /**
     * 获取购物车数据
     */
    void getCartData();

    /**
     * CartPresenter passes position to the model as the group position, together with the list
     * view.
     */
    void getCartPromotionDetail(ExpandableListView listView, CartGoodBean bean, int position);

    /**
     * 选择商铺时的操作
     *
     * @param business
     */
    void selectBusiness(ShopCartInfoBean infoBean, CartBussinessBean business);

    /**
     * 选择商品时的操作
     *
     * @param infoBean
     * @param business
     * @param goods
     */
    void selectGood(ShopCartInfoBean infoBean, CartBussinessBean business, CartGoodBean goods);

    /**
     * 选择全部时的操作
     *
     * @param infoBean
     */
    void selectAll(ShopCartInfoBean infoBean);

    /**
     * 购物车加减点击事件
     *
     * @param cartInfoBean
     * @param business
     * @param presellStatus
     * @param payPassword
     * @param ordering
     */
    void addCartGoods(ShopCartInfoBean cartInfoBean, CartBussinessBean business, CartGoodBean
            goods, int presellStatus, String payPassword, int ordering);

    void submitCartGoods(ShopCartInfoBean infoBean);

    /**
     * CartPresenter forwards this business id to the model's submitGoods after showing progress.
     */
    void submitCartGoods(String businessID);

    /**
     * 重复购买
     *
     * @param goodID
     * @param presellstatus
     */
    void reBuyGood(String goodID, int presellstatus);


    /**
     * The footprint rebuy works from a CartFootBean rather than a good id and presell status.
     */
    void reBuyGood(CartFootBean cartFootBean);

    /**
     * 删除购物车选中商品
     *
     * @param infoBean
     */
    void deleteCartGoods(ShopCartInfoBean infoBean);

    /**
     * Passed straight to the model's selectManjian with no token.
     */
    void selectManJian(CartManJIanBean manJIanBean);
}
