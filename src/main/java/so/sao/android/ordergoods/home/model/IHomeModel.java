/*
 * Home-page data requests the presenter can start; each returns nothing, and results come back
 * through IHomeDataListener callbacks instead.
 */
package so.sao.android.ordergoods.home.model;

/**
 * 首页相关Model接口
 */
public interface IHomeModel {
    void getAdData(String uid, String positions);

    void getDisCollection(String apptoken, int type);

    void getSalesData(String apptoken, String bid);

    void getDiscountData(String apptoken);

    void getFullcutData(String apptoken);

    void getGroupPurchaseData();

    void getSeckillData();
}
