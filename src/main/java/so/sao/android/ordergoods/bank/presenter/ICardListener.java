/*
 * Callbacks from the card model: one error path per screen (add, list and verify) and one success
 * per operation. This lets an implementation route each result to the screen that asked for it.
 */
package so.sao.android.ordergoods.bank.presenter;

import java.util.List;

import so.sao.android.ordergoods.bank.bean.BankcardBean;
import so.sao.android.ordergoods.bank.bean.BindBankBean;
import so.sao.android.ordergoods.bank.bean.ManagerBean;

public interface ICardListener {

    void onErrorAdd(String msg);

    void onErrorListView(String msg);

    void onErrorVer(String msg);

    void onSuccessBindBank(BindBankBean bean);

    void onSuccessDeleteCard();

    void onSuccessManagerInfo(ManagerBean bean);

    void onSuccessCardList(List<BankcardBean> data);

    void onSuccessVer();

}
