/*
 * Receives the loaded bank-card list and the notice that a card was deleted.
 */
package so.sao.android.ordergoods.bank.view;

import java.util.List;

import so.sao.android.ordergoods.bank.bean.BankcardBean;
import so.sao.android.ordergoods.base.IBaseView;

public interface ICardListView extends IBaseView{

    //获取卡列表成功
    void onSuccessCardList(List<BankcardBean> cardList);
    //删除成功
    void onSuccessDeleteCard();

}
