/*
 * Defines the add-bank-card screen's contract: string getters for ID card number, real name, card
 * number and phone, plus callbacks for the loaded manager info and a successful card binding.
 */
package so.sao.android.ordergoods.bank.view;

import so.sao.android.ordergoods.bank.bean.BindBankBean;
import so.sao.android.ordergoods.bank.bean.ManagerBean;
import so.sao.android.ordergoods.base.IBaseView;

public interface IAddCardView extends IBaseView{

    /*
    * 获取身份证
    * */
    String getIDCard();
    /*
    * 获取真实姓名
    * */
    String getName();
    /*
    * 获取银行卡
    * */
    String getBankCard();
    /*
    * 获取手机号
    * */
    String getPhone();
    /*
    * 获取管理员信息成功
    * */
    void onSuccessManagerInfo(ManagerBean managerBean);
    /*
    * 绑定银行卡成功
    * */
    void onSuccessBindBank(BindBankBean bindBankBean);
}
