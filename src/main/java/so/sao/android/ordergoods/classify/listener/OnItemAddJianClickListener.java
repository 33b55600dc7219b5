/*
 * Callbacks for add-to-cart taps, with one method per kind of item bean: classify info, goods
 * list, goods info, promotion and frequent-purchase entries. Each method receives the tapped View
 * and a TextView along with the bean. The methods that also take currentitem receive an extra int
 * index.
 */
package so.sao.android.ordergoods.classify.listener;

import android.view.View;
import android.widget.TextView;

import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodslistGoodsBean;
import so.sao.android.ordergoods.home.bean.CuXiaoInfoBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.FrequenceListBean;

public interface OnItemAddJianClickListener<T> {
    void onClickAddCart(View view, TextView textView, ClassifyInfoBean classifyInfoBean);

    void onClickAddClassifyFenleiCart(View view, TextView textView, GoodslistGoodsBean goodslistGoodsBean, int currentitem);

    void onClickAddClassifyInfoCart(View view, TextView textView, GoodsInfoBean goodsInfoBean, int currentitem);

    void onClickAddClassifyCart(View view, TextView textView, ClassifyInfoBean classifyInfoBean, int currentitem);

    /**
     * Takes the same goods-list bean as onClickAddClassifyFenleiCart but has no currentitem index.
     */
    void onClickAddCart1(View view, TextView textView, GoodslistGoodsBean goodslistGoodsBean);

    void onClickAddChangGouCart(View view, TextView textView, FrequenceListBean frequenceListBean);

    void onClickAddClassifyCunxiaoCart(View view, TextView textView, CuxiaoBean cuxiaoBean, int currentitem);

    /**
     * Takes the same promotion bean as onClickAddClassifyCunxiaoCart but has no currentitem index.
     */
    void onClickAddCuXiaoCart1(View view, TextView textView, CuxiaoBean cuxiaoBean);

    void onClickAddCunxiaoInfoCart(View view, TextView textView, CuXiaoInfoBean cuXiaoInfoBean, int currentitem);

    void onClickAddChanggouCart(View view, TextView textView, FrequenceListBean frequenceListBean, int currentitem);
}
