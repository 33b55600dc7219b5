/*
 * Discount-zone presenter that builds its model with itself as the model's callback, so model
 * results arrive in onSuccessGetGoodsData and onFail on this object. It stores the view passed in
 * alongside the model.
 */
package so.sao.android.ordergoods.discountpromotion.presenter;

import java.util.List;

import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.discountpromotion.listener.IDiscountPrefectureCallListener;
import so.sao.android.ordergoods.discountpromotion.model.DiscountPrefectureModel;
import so.sao.android.ordergoods.discountpromotion.view.IdiscountPrefectureView;

/**
 * 折扣专区
 */
public class DiscountPrefecturePresenter implements IDiscountPrefectureCallListener<List<GoodsBean>>{
    private IdiscountPrefectureView view;
    private DiscountPrefectureModel model;
    public DiscountPrefecturePresenter(IdiscountPrefectureView view) {
        this.view=view;
        model=new DiscountPrefectureModel(this);
    }

    @Override
    public void onSuccessGetGoodsData(List<GoodsBean> goodsBeen) {
    }

    @Override
    public void onFail(String msg) {
    }
}
