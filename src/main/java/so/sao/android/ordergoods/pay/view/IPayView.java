/*
 * Callbacks a payment screen implements. The onSelect methods mark each payment method being
 * chosen, and the onSuccess methods hand back results such as the order detail with its method
 * list, a WeChat PayReq, an Alipay order string, a balance string or a web-pay response for a type
 * code.
 */
package so.sao.android.ordergoods.pay.view;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import so.sao.android.ordergoods.base.IBaseView;
import so.sao.android.ordergoods.pay.bean.PayDetailBean;
import so.sao.android.ordergoods.pay.bean.PayMethodBean;

public interface IPayView extends IBaseView{
    void onSuccessBanlance();

    void onSelectWebPay(int type);
    void onSuccessWebPay(int type,String responseStr);

    void onSuccessYeDai();

    void onSuccessHuodao();

    void onSuccessHebao();

    void onSuccessOrderDetail(PayDetailBean payDetailBean, List<PayMethodBean> allDatas);

    void onSuccessYinHang();

    void onSelectYinHangKa();

    void onSelectHouFu();

    void onSuccessBalanceInfo(String payMoneyBalance);

    void onSuccessAliPay(String orderString);

    void onSelectAliPay();

    void onSelectBanlance();

    void onSuccessWxPay(PayReq payReq);

    void onSelectWeiXin();

    void onSelectHuoDao();

    void onSelectYedai();

    void onSelectHebao();

    void onSelectXinKunLun();


}
