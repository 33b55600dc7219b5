/*
 * Adds one callback, fired when card verification succeeds.
 */
package so.sao.android.ordergoods.bank.view;

import so.sao.android.ordergoods.base.IBaseView;

public interface IVerCardView extends IBaseView{

    //验证成功
    void onSuccessVer();
}
