/*
 * Requests screens can make. bindBankCard takes only a token; the form values are read from the
 * attached add-card view.
 */
package so.sao.android.ordergoods.bank.presenter;

import java.util.List;

import so.sao.android.ordergoods.bank.bean.BankcardBean;

public interface ICardPresenter {

    void getManagerInfo(String token);

    void getBankCarList(String token);

    void bindBankCard(String token);

    void deleteCard(String token, List<BankcardBean> bList, BankcardBean bean);

    void verCard(String token, String serialNo, String verCode);
}
