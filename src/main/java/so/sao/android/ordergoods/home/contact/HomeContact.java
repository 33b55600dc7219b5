/*
 * Defines the contract between the home screen view and its presenter as two interfaces nested in
 * one holder class. Presenter methods request data for a section, and the view's onSuccess methods
 * each receive a typed list for one section. Which callback a given request ends in is decided by
 * the implementing classes.
 */
package so.sao.android.ordergoods.home.contact;

import java.util.List;

import so.sao.android.ordergoods.base.IBaseView;
import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;

public class HomeContact {
    //UI回调
    public interface IHomeView extends IBaseView {
        void onSuccessBanner(List<WeiLunBoBean> result);

        void onSuccessBusiness(List<WeiLunBoBean> result);

        void onSuccessSalesAds(List<WeiLunBoBean> result);

        void onSuccessSales(List<CuxiaoBean> result);

        void onSuccessSeckillAds(List<WeiLunBoBean> result);

        void onSuccessSeckill(List<CurrentSeckillBean> result);

        void onSuccessFullcut(List<FullCutBean> result);

        void onSuccessDiscountAds(List<WeiLunBoBean> result);

        void onSuccessDiscount(List<GoodsBean> result);

        void onSuccessGroupPurchaseAds(List<WeiLunBoBean> result);

        void onSuccessGroupPurchase(List<GroupPurchaseBean> result);

        void onSuccessDisCollecion(List<YouhuijiheBean> result);
    }

    //presenter
    public interface IHomePresenter {
        /**
         * One ad request takes plate and position strings. Six view callbacks take
         * List<WeiLunBoBean>, so the arguments must select the section.
         */
        void getAdData(String plate, String position);

        void getSalesData(String id);

        void getSeckillData();
        void getFullcutData();
        void getDiscountData();
        void getGroupPurchaseData();
        /**
         * Takes an int id, while getSalesData takes its id as a String.
         */
        void getDisCollection(int id);
    }
}
