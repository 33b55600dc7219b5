/*
 * Connects the home view to HomeModel. Each request method shows the view's progress indicator,
 * adds the app token read from the view where the model needs one, and starts the model call. The
 * presenter is also the model's listener, so each result returns here, hides the progress
 * indicator and is handed to the view method for the same section. Errors go to view.onError, and
 * the view is held for the presenter's lifetime.
 */
package so.sao.android.ordergoods.home.presenter;

import java.util.List;

import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.home.contact.HomeContact;
import so.sao.android.ordergoods.home.listener.IHomeDataListener;
import so.sao.android.ordergoods.home.model.HomeModel;
import so.sao.android.ordergoods.home.model.IHomeModel;
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;

/**
 * 首页中心业务逻辑
 */
public class HomePresenter implements HomeContact.IHomePresenter, IHomeDataListener {
    private IHomeModel model;
    private HomeContact.IHomeView view;

    /**
     * The model is given this presenter as its listener, so every model result comes back through
     * the IHomeDataListener methods below.
     */
    public HomePresenter(HomeContact.IHomeView view) {
        this.view = view;
        model = new HomeModel(this);
    }

    @Override
    public void getAdData(String uid, String positions) {
        // Progress is a single on/off call with no count of pending requests, so when several
        // requests run at once the first callback to arrive hides it.
        view.showProgress(true);
        model.getAdData(uid, positions);
    }

    @Override
    public void getDisCollection(int type) {
        view.showProgress(true);
        // The token is read from the view on each call rather than stored, so a token changed in
        // the view is picked up by the next request.
        model.getDisCollection(view.getAppToken(), type);
    }

    @Override
    public void getSalesData(String bid) {
        view.showProgress(true);
        model.getSalesData(view.getAppToken(), bid);
    }

    @Override
    public void getDiscountData() {
        view.showProgress(true);
        model.getDiscountData(view.getAppToken());
    }

    @Override
    public void getFullcutData() {
        view.showProgress(true);
        model.getFullcutData(view.getAppToken());
    }

    @Override
    public void getGroupPurchaseData() {
        view.showProgress(true);
        // Group purchase and seckill requests need no token, so none is read from the view.
        model.getGroupPurchaseData();
    }

    @Override
    public void getSeckillData() {
        view.showProgress(true);
        model.getSeckillData();
    }

    @Override
    public void onSuccessBanner(List<WeiLunBoBean> data) {
        // For an ad response, each present position calls one of these ad callbacks, so progress
        // may be hidden several times for one request.
        view.showProgress(false);
        view.onSuccessBanner(data);
    }

    @Override
    public void onSuccessSalesAds(List<WeiLunBoBean> data) {
        view.showProgress(false);
        view.onSuccessSalesAds(data);
    }

    @Override
    public void onSuccessBusiness(List<WeiLunBoBean> data) {
        // Progress is hidden here as well, since this section may be the only one in the response.
        view.showProgress(false);
        view.onSuccessBusiness(data);
    }

    @Override
    public void onSuccessDiscountAds(List<WeiLunBoBean> data) {
        view.showProgress(false);
        view.onSuccessDiscountAds(data);
    }

    @Override
    public void onSuccessDisCollection(List<YouhuijiheBean> data) {
        view.showProgress(false);
        view.onSuccessDisCollecion(data);
    }

    @Override
    public void onSuccessSalesData(List<CuxiaoBean> data) {
        view.showProgress(false);
        view.onSuccessSales(data);
    }

    @Override
    public void onSuccessDiscount(List<GoodsBean> data) {
        view.onSuccessDiscount(data);
        view.showProgress(false);
    }

    @Override
    public void onSuccessFullcut(List<FullCutBean> data) {
        view.onSuccessFullcut(data);
        view.showProgress(false);
    }

    @Override
    public void onSuccessGroupPurchase(List<GroupPurchaseBean> data) {
        view.onSuccessGroupPurchase(data);
        view.showProgress(false);
    }

    @Override
    public void onSuccessSeckill(List<CurrentSeckillBean> data) {
        view.onSuccessSeckill(data);
        view.showProgress(false);
    }

    @Override
    public void onError(String msg) {
        // The message may be null when the exception had none; it is passed to the view unchanged.
        view.showProgress(false);
        view.onError(msg);
    }

    @Override
    public void onSuccessGroupPurchaseAds(List<WeiLunBoBean> data) {
        view.onSuccessGroupPurchaseAds(data);
        view.showProgress(false);
    }

    @Override
    public void onSuccessSeckillAds(List<WeiLunBoBean> data) {
        view.onSuccessSeckillAds(data);
        view.showProgress(false);
    }
}
