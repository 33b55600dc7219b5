/*
 * Declares the cart model's operations: loading the cart and a promotion's goods, selecting a
 * business, good or everything, changing quantities, submitting, rebuying, deleting and choosing a
 * manjian activity. Every method except selectManjian takes the app token first. CartPresenter
 * reads that token from the view and builds a CartModel with itself as the listener. Because
 * CartPresenter implements ICartDataLister, results reach it through those callbacks.
 */
package so.sao.android.ordergoods.shoppingcart.model;

import android.widget.ExpandableListView;

import so.sao.android.ordergoods.shoppingcart.bean.CartBussinessBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartManJIanBean;
import so.sao.android.ordergoods.shoppingcart.bean.ShopCartInfoBean;

/**
 * deleteCartGoods and submitCartGoods take their goods as one string. CartPresenter builds the
 * delete string as the text of a JSON array of selected good ids.
 */
public interface ICartModel {
    /**
     * 获取购物车数据
     */
    void getCartData(String apptoken);

    /**
     * 获取活动中加个商品详情
     */
    void getCartPromotionDetail(String apptoken, ExpandableListView listView, CartGoodBean cartGoodBean, int groupPosition);

    /**
     * 选择商铺按钮事件
     */
    void selectBusiness(String appToken, ShopCartInfoBean infoBean,
                        CartBussinessBean business);

    /**
     * 选择商品按钮事件
     */
    void selectGood(String appToken, ShopCartInfoBean infoBean,
                    CartBussinessBean business, CartGoodBean goods);

    /**
     * 选择全选按钮事件
     */
    void selectAll(String appToken, ShopCartInfoBean infoBean);

    /**
     * 点击购物车加减按钮事件
     */
    void addCartGood(String apptoken, ShopCartInfoBean cartInfoBean,
                     CartBussinessBean business, CartGoodBean
                             goods
            , int type, String payPassword, int ordering);

    /**
     * 提交订单
     */
    void submitGoods(String apptoken, String bussiness_id);

    /**
     * 单品重新购买事件
     */
    void reBuyGood(String apptoken, String goodID, int num, int status,
                   String payPassword);

    /**
     * 时光足迹重新购买事件
     */
    void reBuyGood(String apptoken, CartFootBean cartFootBean, int status,
                   String payPawwsord);

    /**
     * 删除购物车商品接口请求
     */
    void deleteCartGoods(String apptoken, String ids);

    /**
     * 提交购物车商品接口请求
     */
    void submitCartGoods(String apptoken, String ids);

    /**
     * 选择满减活动时
     */
    void selectManjian(CartManJIanBean manJIanBean);
}
