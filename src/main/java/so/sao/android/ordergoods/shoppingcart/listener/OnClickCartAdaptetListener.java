package so.sao.android.ordergoods.shoppingcart.listener;

import android.widget.ExpandableListView;

import so.sao.android.ordergoods.shoppingcart.bean.CartBussinessBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartManJIanBean;

/**
 * 按钮点击事件接口
 */
public interface OnClickCartAdaptetListener {
    /**
     * 点击商铺选择按钮事件
     *
     * @param businessBean 需要操作的商铺
     */
    void onSelectBusiness(CartBussinessBean businessBean);

    /**
     * 点击商品选择按钮事件
     *
     * @param selectData 需要操作的商品数据
     */
    void onSelectGoods(CartBussinessBean businessBean, CartGoodBean
            selectData);

    /**
     * 点击商铺前往按钮的  前往凑单事件
     */
    void onGotoAdd(CartBussinessBean businessBean);

    /**
     * 点击活动选中按钮事件
     *
     * @param itemdata 需要操作的活动的父条目数据
     */
    void onSelectActivity(CartManJIanBean itemdata);

    /**
     * 点击切换活动商品列表事件，移动到可操作位置
     *
     * @param listView                 控件对象
     * @param cartManAddPriceParentBen 当前商品数据
     * @param position                 当前点击的条目位置
     */
    void onClickExpandable(ExpandableListView listView, CartGoodBean
            cartManAddPriceParentBen, int position);

    /**
     * 点击去使用活动事件，前往去凑单
     *
     * @param id 点击凑单时，当前活动对应的活动id
     */
    void onClickActivity(String id);

    /**
     * 点击活动中加减购物车事件
     *
     * @param addCartData 点击需操作的条目数据
     * @param num         点击加减按钮后，需要购买的数量
     */
    void onClickAddCart(CartBussinessBean bussinessBean, CartGoodBean
            addCartData, int num);

    /**
     * 点击结算事件
     *
     * @param bussinessId 商家id
     */
    void onClickSubmit(String bussinessId);
}
