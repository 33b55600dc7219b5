/*
 * Connects the promotion-meal view to PromotionMealModel. getData turns the view's progress
 * indicator on and asks the model to load; the model later calls back into this presenter, which
 * passes the goods or error message to the view and then turns progress off. The constructor must
 * run first, since it creates the model with this presenter as its callback.
 */
package so.sao.android.ordergoods.discountpromotion.presenter;

import java.util.List;

import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.discountpromotion.listener.IPromotionMealCallListener;
import so.sao.android.ordergoods.discountpromotion.model.PromotionMealModel;
import so.sao.android.ordergoods.discountpromotion.view.IPromotionMealView;

/**
 * 优惠套餐
 */
public class PromotionMealPresenter implements IPromotionMealCallListener<List<GoodsBean>> {

    private IPromotionMealView view;
    private PromotionMealModel model;
    public PromotionMealPresenter(IPromotionMealView view) {
        this.view=view;
        model=new PromotionMealModel(this);
    }
    @Override
    public void onSuccessGetGoodsData(List<GoodsBean> goodsBean) {
       view.onSuccessGetGoodsData(goodsBean);
        // Progress is hidden on success and failure alike, matching the show in getData.
        view.showProgress(false);
    }

    @Override
    public void onFail(String msg) {
        view.onFail(msg);
        view.showProgress(false);
    }

    public void getData(int selectFlag){
        view.showProgress(true);
        model.getData(selectFlag);
    }
}
