/*
 * Callback for an item's add-to-cart click, carrying goods, shop and SKU details as strings.
 */
package so.sao.android.ordergoods.mine.listener;

public interface OnItemAddClickListener<T> {

    /**
     * 第 *个ITEM加减的点击事件
     */
    void onClickAddCart(String goodsId, String goodsName, String goodsImage, String goodsPrice, String goodsSpec, String goodsCount, String shopId, String skuId);

}
