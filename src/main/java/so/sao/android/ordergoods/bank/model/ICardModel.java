/*
 * Bank-card operations whose results come back through the implementation's listener callbacks,
 * not through return values.
 */
package so.sao.android.ordergoods.bank.model;

import java.util.List;

import so.sao.android.ordergoods.bank.bean.BankcardBean;

public interface ICardModel {

    void getMangerInfo(String token);

    void getBankCardList(String token);

    void bindCard(String token, String name,String IDCard,String bankCard, String phone);

    void deleteCard(String token, List<BankcardBean> bList, BankcardBean bean);

    void verCard(String token, String serialNo,String verCode);

}
