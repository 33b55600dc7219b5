/*
 * Adds two callbacks to IBaseView: one receives the loaded order data and one receives the pay
 * number.
 */
package so.sao.android.ordergoods.grouppurchase.view;

import so.sao.android.ordergoods.base.IBaseView;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseOrderBean;

public interface IGroupPurchaseOrderView extends IBaseView {
    void onSucessDatas(GroupPurchaseOrderBean orderBean);

    void onSuccessPayInfo(String payId);
}
