/*
 * Callback contract through which the home-page data layer hands results back. It has one success
 * method per home section, each taking that section's list, plus a single error method shared by
 * all requests. HomeModel calls these as responses arrive, and HomePresenter implements them to
 * forward each list to the view.
 */
package so.sao.android.ordergoods.home.listener;

import java.util.List;

import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;

/**
 * 首页数据获取接口
 */
public interface IHomeDataListener {
    void onSuccessBanner(List<WeiLunBoBean> data);

    void onSuccessSalesAds(List<WeiLunBoBean> data);

    void onSuccessBusiness(List<WeiLunBoBean> data);

    void onSuccessDiscountAds(List<WeiLunBoBean> data);

    void onSuccessGroupPurchaseAds(List<WeiLunBoBean> data);

    void onSuccessSeckillAds(List<WeiLunBoBean> data);

    void onSuccessDisCollection(List<YouhuijiheBean> data);

    void onSuccessSalesData(List<CuxiaoBean> data);

    void onSuccessDiscount(List<GoodsBean> data);

    void onSuccessFullcut(List<FullCutBean> data);

    void onSuccessGroupPurchase(List<GroupPurchaseBean> data);

    void onSuccessSeckill(List<CurrentSeckillBean> data);

    /**
     * Receives the failure message from any request, so the receiver cannot tell which section
     * failed.
     */
    void onError(String msg);
}
