/*
 * Fetches the home page's data sections over HTTP and reports each result to the IHomeDataListener
 * passed to the constructor. Each request method builds an anonymous HttpResultListener, wraps it
 * in a RequestSubsciber and hands it to the shared HttpUtils instance. The response then arrives
 * through onSuccess or onFail, which forwards it to the matching listener callback. Each non-ad
 * success maps to exactly one callback, while the ad request can fan out into up to six, and every
 * failure goes to the same onError.
 */
package so.sao.android.ordergoods.home.model;

import java.util.List;

import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.HomeGuangGaoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.home.listener.IHomeDataListener;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;

/**
 * 首页相关Model
 */
public class HomeModel implements IHomeModel {
    /**
     * Receiver of all results; HomePresenter passes itself here. It is set only in the constructor
     * and held for the model's lifetime.
     */
    private IHomeDataListener listener;

    public HomeModel(IHomeDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void getAdData(String uid, String positions) {
        // This local name shadows the field, so the callbacks below reach the field as
        // HomeModel.this.listener.
        HttpResultListener<HomeGuangGaoBean> listener = new HttpResultListener<HomeGuangGaoBean>() {
            @Override
            public void onSuccess(HomeGuangGaoBean bean) {
                if (bean.getWeib2b_index_foucs() != null && bean.getWeib2b_index_foucs().getMedias() != null)
                    HomeModel.this.listener.onSuccessBanner(bean.getWeib2b_index_foucs().getMedias());
                if (bean.getWxb2b_index_promotion() != null && bean.getWxb2b_index_promotion().getMedias() != null)
                    HomeModel.this.listener.onSuccessSalesAds(bean.getWxb2b_index_promotion().getMedias());
                if (bean.getHomepage_discount() != null && bean.getHomepage_discount().getMedias() != null)
                    HomeModel.this.listener.onSuccessDiscountAds(bean.getHomepage_discount().getMedias());
                if (bean.getWxb2b_index_business() != null && bean.getWxb2b_index_business().getMedias() != null)
                    HomeModel.this.listener.onSuccessBusiness(bean.getWxb2b_index_business().getMedias());
                if (bean.getWxb2b_index_group_purchase() != null && bean.getWxb2b_index_group_purchase().getMedias() != null)
                    HomeModel.this.listener.onSuccessGroupPurchaseAds(bean.getWxb2b_index_group_purchase().getMedias());
                if (bean.getWxb2b_index_seckill() != null && bean.getWxb2b_index_seckill().getMedias() != null)
                    HomeModel.this.listener.onSuccessSeckillAds(bean.getWxb2b_index_seckill().getMedias());
            }

            @Override
            public void onFail(Throwable e) {
                // getMessage returns null for exceptions created without a message, so onError can
                // receive null.
                HomeModel.this.listener.onError(e.getMessage());
            }
        };
        HttpUtils.getInstance().getGuanGaoData(new RequestSubsciber<HomeGuangGaoBean>(listener), uid, positions);
    }

    @Override
    public void getDisCollection(String apptoken, int type) {
        HttpResultListener<List<YouhuijiheBean>> listener = new HttpResultListener<List<YouhuijiheBean>>() {
            @Override
            public void onSuccess(List<YouhuijiheBean> youhuijiheBeen) {
                // As in the other list requests, no null or empty check is made here; whatever the
                // subscriber delivers reaches the listener as is.
                HomeModel.this.listener.onSuccessDisCollection(youhuijiheBeen);
            }

            @Override
            public void onFail(Throwable e) {
                HomeModel.this.listener.onError(e.getMessage());
            }
        };
        // A fixed 1 is sent as the last argument on every call, so callers cannot choose it.
        HttpUtils.getInstance().getYouHuiListData(new RequestSubsciber<List<YouhuijiheBean>>(listener), apptoken, type, 1);
    }

    @Override
    public void getSalesData(String apptoken, String bid) {
        HttpResultListener<List<CuxiaoBean>> listener = new HttpResultListener<List<CuxiaoBean>>() {
            @Override
            public void onSuccess(List<CuxiaoBean> cuxiaoBeen) {
                HomeModel.this.listener.onSuccessSalesData(cuxiaoBeen);
            }

            @Override
            public void onFail(Throwable e) {
                HomeModel.this.listener.onError(e.getMessage());
            }
        };
        // Sends bid with a fixed 0 as the last argument, and the list is forwarded as received,
        // without filtering.
        HttpUtils.getInstance().getCuxiaoListData(new RequestSubsciber<List<CuxiaoBean>>(listener), apptoken, bid, 0);
    }

    @Override
    public void getDiscountData(String apptoken) {
        HttpResultListener<List<GoodsBean>> listener = new HttpResultListener<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> goodsBean) {
                HomeModel.this.listener.onSuccessDiscount(goodsBean);
            }

            @Override
            public void onFail(Throwable e) {
                HomeModel.this.listener.onError(e.getMessage());
            }
        };
        HttpUtils.getInstance().getPromotionMealData(new RequestSubsciber<List<GoodsBean>>(listener));
    }

    @Override
    public void getFullcutData(String apptoken) {
        HttpResultListener<List<FullCutBean>> listener = new HttpResultListener<List<FullCutBean>>() {
            @Override
            public void onSuccess(List<FullCutBean> fullCutBeen) {
                HomeModel.this.listener.onSuccessFullcut(fullCutBeen);
            }

            @Override
            public void onFail(Throwable e) {
                HomeModel.this.listener.onError(e.getMessage());
            }
        };
        // The app token is the only argument sent with the full-cut request besides the
        // subscriber.
        HttpUtils.getInstance().getManjian(new RequestSubsciber<List<FullCutBean>>(listener), apptoken);
    }

    @Override
    public void getGroupPurchaseData() {
        HttpResultListener<List<GroupPurchaseBean>> listener = new HttpResultListener<List<GroupPurchaseBean>>() {
            @Override
            public void onSuccess(List<GroupPurchaseBean> list) {
                HomeModel.this.listener.onSuccessGroupPurchase(list);
            }

            @Override
            public void onFail(Throwable e) {
                HomeModel.this.listener.onError(e.getMessage());
            }
        };
        // Sends the fixed argument "2" on every call; the method takes no parameters, so callers
        // cannot vary it.
        HttpUtils.getInstance().getGroupPurchaseDatas(new RequestSubsciber<List<GroupPurchaseBean>>(listener), "2");
    }

    @Override
    public void getSeckillData() {
        HttpResultListener<List<CurrentSeckillBean>> listener = new HttpResultListener<List<CurrentSeckillBean>>() {
            @Override
            public void onSuccess(List<CurrentSeckillBean> data) {
                HomeModel.this.listener.onSuccessSeckill(data);
            }

            @Override
            public void onFail(Throwable e) {
                HomeModel.this.listener.onError(e.getMessage());
            }
        };
        // Needs no token or other arguments, and the result is forwarded unchanged to
        // onSuccessSeckill.
        HttpUtils.getInstance().getCurrentSeckillDatas(new RequestSubsciber<List<CurrentSeckillBean>>(listener));
    }
}
