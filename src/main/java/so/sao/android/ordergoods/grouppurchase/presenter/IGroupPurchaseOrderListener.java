/*
 * Callbacks through which the model reports loaded order data, a pay number, or an error message.
 */
package so.sao.android.ordergoods.grouppurchase.presenter;

import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseOrderBean;

public interface IGroupPurchaseOrderListener {
    /**
     * 成功数据
     */
    void onSucessDatas(GroupPurchaseOrderBean orderBean);

    void onError(String msg);

    void onSuccessPayBean(String payId);
}
