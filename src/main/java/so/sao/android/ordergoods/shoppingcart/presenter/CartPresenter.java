/*
 * Sits between the cart screen (ICartView) and the cart model. Most request methods show the
 * progress indicator, read the app token from the view and hand the beans to the model. The
 * ICartDataLister callbacks, invoked with this presenter as the model's listener, hide the
 * indicator and pass results to the view. Deletion alone is checked locally: getDeleteGoods
 * gathers the selected good ids, and an empty selection shows an error instead of calling the
 * model.
 */
package so.sao.android.ordergoods.shoppingcart.presenter;

import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.shoppingcart.bean.CartBussinessBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartManJIanBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartOrderPayBean;
import so.sao.android.ordergoods.shoppingcart.bean.ShopCartInfoBean;
import so.sao.android.ordergoods.shoppingcart.model.CartModel;
import so.sao.android.ordergoods.shoppingcart.model.ICartModel;
import so.sao.android.ordergoods.shoppingcart.view.ICartView;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;

public class CartPresenter implements ICartPresenter, ICartDataLister {
    private ICartView cartView;
    private ICartModel cartModel;

    /**
     * The model keeps this presenter as its result listener, so responses arrive through the
     * ICartDataLister methods below.
     */
    public CartPresenter(ICartView cartActivity) {
        this.cartView = cartActivity;
        cartModel = new CartModel(this);
    }

    @Override
    public void getCartData() {
        // With no view attached the token stays empty and the request is still sent, unlike
        // addCartGoods, which sends nothing then.
        String token = "";
        if (cartView != null) {
            cartView.showProgress(true);
            token = cartView.getAppToken();
        }
        cartModel.getCartData(token);
    }

    @Override
    public void getCartPromotionDetail(ExpandableListView listView, CartGoodBean cartGoodBean, int groupPosition) {
        String apptoken = "";
        if (cartView != null) {
            cartView.showProgress(true);
            apptoken = cartView.getAppToken();
        }
        cartModel.getCartPromotionDetail(apptoken, listView, cartGoodBean, groupPosition);
    }

    /**
     * There is no null check here, so cartView must be attached. The same holds for selectGood,
     * selectAll, submitCartGoods(String), reBuyGood(CartFootBean) and deleteCartGoods.
     */
    @Override
    public void selectBusiness(ShopCartInfoBean infoBean, CartBussinessBean business) {
        cartView.showProgress(true);
        cartModel.selectBusiness(cartView.getAppToken(), infoBean, business);
    }

    @Override
    public void selectGood(ShopCartInfoBean infoBean, CartBussinessBean business, CartGoodBean goods) {
        cartView.showProgress(true);
        cartModel.selectGood(cartView.getAppToken(), infoBean, business, goods);
    }

    @Override
    public void selectAll(ShopCartInfoBean infoBean) {
        cartView.showProgress(true);
        cartModel.selectAll(cartView.getAppToken(), infoBean);
    }

    /**
     * 购物车加减点击事件
     *
     * @param cartInfoBean
     * @param business
     * @param presellStatus
     * @param payPassword
     * @param ordering
     */
    @Override
    public void addCartGoods(ShopCartInfoBean cartInfoBean, CartBussinessBean business, CartGoodBean
            goods, int presellStatus, String payPassword, int ordering) {
        // When the view is detached, no request is made, so no callback follows.
        if (this.cartView != null) {
            this.cartView.showProgress(true);
            String token = this.cartView.getAppToken();
            cartModel.addCartGood(token, cartInfoBean, business, goods, presellStatus, payPassword, ordering);
        }
    }

    @Override
    public void submitCartGoods(ShopCartInfoBean infoBean) {

    }

    @Override
    public void submitCartGoods(String bikeid) {
        cartView.showProgress(true);
        cartModel.submitGoods(cartView.getAppToken(), bikeid);
    }

    /**
     * 单品重复购买
     *
     * @param goodID
     * @param presellstatus
     */
    @Override
    public void reBuyGood(String goodID, int presellstatus) {
        if (cartView != null) {
            cartView.showProgress(true);
            cartModel.reBuyGood(cartView.getAppToken(), goodID, presellstatus, 1, "cart");
        }
    }

    @Override
    public void reBuyGood(CartFootBean cartFootBean) {
        cartView.showProgress(true);
        cartModel.reBuyGood(cartView.getAppToken(), cartFootBean, 1, "cart");
    }

    @Override
    public void deleteCartGoods(ShopCartInfoBean infoBean) {
        String token = cartView.getAppToken();
        // getDeleteGoods returns null when nothing is selected. TextUtils.isEmpty counts null as
        // empty, so the user sees the string resource message and no progress or request starts.
        String ids = getDeleteGoods(infoBean);
        if (TextUtils.isEmpty(ids)) {
            cartView.onError(CommonUtils.getCommonUtils().getString(R.string.txt_cartpresenter_ded));
        } else {
            cartView.showProgress(true);
            cartModel.deleteCartGoods(token, ids);
        }
    }

    @Override
    public void selectManJian(CartManJIanBean manJIanBean) {
        // Forwarded directly, with no token and no progress indicator.
        cartModel.selectManjian(manJIanBean);
    }

    @Override
    public void onSuccessCartData(ShopCartInfoBean cartInfoBean) {
        if (cartView != null) {
            cartView.initCartData(cartInfoBean);
            cartView.showProgress(false);
        }
    }

    @Override
    public void onErrorCartData(String msg) {
        if (cartView != null) {
            cartView.showProgress(false);
            cartView.onError(msg);
        }
    }

    @Override
    public void onSuccessPromotion(ExpandableListView mexpanlistview, int groupPosition) {
        if (cartView != null) {
            cartView.showProgress(false);
            cartView.onAddPromotion(mexpanlistview, groupPosition);
        }
    }

    /**
     * Business, good and select-all results all end in the same view method, onSelectResult, with
     * the updated ShopCartInfoBean.
     */
    @Override
    public void onSelectBusinessResult(ShopCartInfoBean infoBean) {
        if (cartView != null) {
            cartView.onSelectResult(infoBean);
            cartView.showProgress(false);
        }
    }

    @Override
    public void onSelectGoodResult(ShopCartInfoBean infoBean) {
        if (cartView != null) {
            cartView.onSelectResult(infoBean);
            cartView.showProgress(false);
        }
    }

    /**
     * 选择全部时的回调处理
     *
     * @param infoBean
     */
    @Override
    public void onSelectAllResult(ShopCartInfoBean infoBean) {
        if (cartView != null) {
            cartView.onSelectResult(infoBean);
            cartView.showProgress(false);
        }
    }

    @Override
    public void onSuccessAddCart() {
        if (cartView != null) {
            cartView.showProgress(false);
            cartView.onSuccessAddCart();
        }
    }

    /**
     * From here on the callbacks use cartView without a null check, so the view must still be
     * attached when the response arrives.
     */
    @Override
    public void onSuccessSubmit(CartOrderPayBean cartOrderPayBean) {
        cartView.showProgress(false);
        cartView.onSuccessSubmit(cartOrderPayBean);
    }

    /**
     * 重新购买模块接口请求成功
     */
    @Override
    public void onSuccessRebuy() {
        cartView.showProgress(false);
        cartView.onSuccessRebuy();
    }

    @Override
    public void onSuccessRefeshData() {
        // Only tells the view to refresh; the progress indicator is left as it is.
        cartView.onSuccessRefreshData();
    }

    /**
     * 删除购物车商品接口请求成功后
     */
    @Override
    public void onSuccessDeleteCartGoods() {
        cartView.showProgress(false);
        cartView.onSuccessDeleteCartGoods();
    }

    /**
     * 获取请求支付的时候需要传输的订单数组字符串
     *
     * @param infoBean 数据集
     * @return String类型的数据集
     */
    private String getGoodsStr(ShopCartInfoBean infoBean) throws JSONException {
        // Each business whose isHasSelect is true becomes an object holding its goods_data goods
        // with status CART_GOOD_SELECTED, as {"good_id": ...} entries, plus its business_id. A
        // selected business with no such goods still gets an empty goods array. Manjian lists are
        // not scanned, and with no selected business the result is "" rather than "[]".
        List<CartBussinessBean> bussinessBeen = infoBean.getBusiness_data();
        JSONArray array = new JSONArray();
        for (int i = 0, bsize = bussinessBeen.size(); i < bsize; i++) {
            CartBussinessBean businessBean = bussinessBeen.get(i);
            if (businessBean.isHasSelect()) {
                JSONObject object = new JSONObject();
                JSONArray array1 = new JSONArray();
                List<CartGoodBean> parentBeen = businessBean.getGoods_data();
                for (int j = 0, psize = parentBeen.size(); j < psize; j++) {
                    CartGoodBean cartParentGoodBean = parentBeen.get(j);
                    int status0 = cartParentGoodBean.getSelectStatus();
                    if (status0 == ConstantUtils.CART_GOOD_SELECTED) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("good_id", cartParentGoodBean.getGood_id());
                        array1.put(jsonObject);
                    }
                }
                object.put("goods", array1);
                object.put("business_id", businessBean.getBusiness_id());
                array.put(object);
            }
        }
        return array.length() == 0 ? "" : array.toString();
    }

    /**
     * 获取删除购物车商品的时候需要的ids
     */
    private String getDeleteGoods(ShopCartInfoBean infoBean) {
        // Collects good ids from each selected business, first from its manjian groups and then
        // from its goods_data list, into one flat JSON array. For example, manjian good 7 and
        // plain good 9 selected give an array holding 7 and then 9. A null manjian list is
        // skipped, but goods_data must be non-null. An id found in both lists is added twice.
        List<CartBussinessBean> cartBussinessBeanList = infoBean
                .getBusiness_data();
        JSONArray array = new JSONArray();
        for (int i = 0, bsize = cartBussinessBeanList.size(); i < bsize; i++) {
            CartBussinessBean bussinessBean = cartBussinessBeanList.get(i);
            if (bussinessBean.isHasSelect()) {
                List<CartManJIanBean> manJIanBeanList = bussinessBean.getManjian_list();
                if (manJIanBeanList != null) {
                    for (CartManJIanBean manJIanBean : manJIanBeanList) {
                        List<CartGoodBean> goodParentBeanList = manJIanBean
                                .getGood_data();
                        for (int j = 0, gsize = goodParentBeanList.size(); j < gsize; j++) {
                            CartGoodBean goodBean = goodParentBeanList.get(j);
                            if (goodBean.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
                                array.put(goodBean.getGood_id());
                            }
                        }
                    }
                }
                List<CartGoodBean> goodParentBeanList1 = bussinessBean
                        .getGoods_data();

                for (int j = 0, gsize = goodParentBeanList1.size(); j < gsize; j++) {
                    CartGoodBean goodBean = goodParentBeanList1.get(j);
                    if (goodBean.getSelectStatus() == ConstantUtils.CART_GOOD_SELECTED) {
                        array.put(goodBean.getGood_id());
                    }
                }
            }
        }
        // Returns null, not "", when nothing matched; deleteCartGoods relies on isEmpty to catch
        // both.
        return array.length() == 0 ? null : array.toString();
    }
}
