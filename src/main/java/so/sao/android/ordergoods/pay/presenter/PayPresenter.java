/*
 * Links the payment screen to PayModel, acting both as the presenter the view calls and as the
 * IPayLisenter the model reports to. Each user action shows the progress indicator and starts one
 * model request. Each model callback hides the indicator and calls the matching view method.
 * setPayView must run before any of this, since nearly every method uses payView without a null
 * check. Channel ids are the shared language: selectPayMethod and onPaySuccess switch on the same
 * numbers that PayModel emits.
 */
package so.sao.android.ordergoods.pay.presenter;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.pay.bean.PayDetailBean;
import so.sao.android.ordergoods.pay.bean.PayMethodBean;
import so.sao.android.ordergoods.pay.model.IPayModel;
import so.sao.android.ordergoods.pay.model.PayModel;
import so.sao.android.ordergoods.pay.view.IPayView;
import so.sao.android.ordergoods.utils.CommonUtils;

public class PayPresenter implements IPayPresenter,IPayLisenter {
    
    private IPayView payView;
    /**
     * Built during field initialization with this as listener, so every model reply comes back to
     * the on methods below.
     */
    private IPayModel payModel = new PayModel(this);


    /**
     * Must be called before the first request or callback; without it, those calls hit a null
     * view.
     */
    public void setPayView(IPayView payView) {
        this.payView = payView;
    }

    @Override
    public void getPayOrderDetail(String ucToken, String payID) {
        payView.showProgress(true);
        payModel.getOrderDetail(ucToken,payID);
    }

    @Override
    public void selectPayMethod(int methodId) {
        // Unknown ids do nothing. Ids 42 and 72 share onSelectWebPay and keep their id, matching
        // the two channels PayModel.gotoPay turns into web-pay results.
        switch (methodId){
            case 12:
                payView.onSelectHuoDao();
                break;
            case 13:
                payView.onSelectYedai();
                break;
            case 41:
                payView.onSelectYinHangKa();
                break;
            case 91:
                payView.onSelectHouFu();
                break;
            case 42:
            case 72:
                payView.onSelectWebPay(methodId);
                break;
            case 82:
                payView.onSelectBanlance();
                break;
            case 92:
                payView.onSelectXinKunLun();
                break;
            case 24:
                payView.onSelectWeiXin();
                break;
            case 33:
                payView.onSelectAliPay();
                break;
            case 71:
                payView.onSelectHebao();
                break;
        }
    }

    @Override
    public void selectHhuoDao(String ucToken, String payID) {
        payView.showProgress(true);
        payModel.selectHhuoDao(ucToken,payID);
    }

    @Override
    public void selectYeDai(String ucToken, String payID) {
        payView.showProgress(true);
        payModel.selectYeDai(ucToken,payID);
    }

    @Override
    public void selectBanlance(String ucToken, String pwd, String payID) {
        // A null or empty password goes to onError without any request, hiding the progress
        // indicator and showing the localized prompt.
        if(TextUtils.isEmpty(pwd)){
            onError(CommonUtils.getCommonUtils().getString(R.string.txt_paypresenter_mi));
        }else{
            payView.showProgress(true);
            payModel.selectBanlance(ucToken,pwd,payID);
        }
    }

    @Override
    public void selectYinHang(String uctoken, String cardNo, String pwd, String payID) {
        // This is the only action that checks for a missing view; without one, no request is sent.
        if (payView!=null){
            payView.showProgress(true);
            payModel.selectYinhang(uctoken,cardNo,pwd,payID);
        }
    }


    @Override
    public void selectWeixin( String ucToken, String payID) {
        payView.showProgress(true);
        payModel.selectWeixin(ucToken,payID);
    }

    @Override
    public void selectAliPay(String ucToken, String payID) {
        payView.showProgress(true);
        payModel.selectAliPay(ucToken,payID);
    }

    @Override
    public void getBalanceInfo(String ucToken) {
        payView.showProgress(true);
        payModel.getBalanceInfo(ucToken);
    }
    @Override
    public void gotoPay(String ucToken, String payID, final int channel, String returnUrl) {

        payView.showProgress(true);
        payModel.gotoPay(ucToken,payID,channel,returnUrl);
    }

    @Override
    public void selectHeBao(String token, String id, String code) {
        payView.showProgress(true);
        payModel.selectHeBao(token,id,code);
    }


    @Override
    public void onSuccessOrderDetail(PayDetailBean bean,List<PayMethodBean> methods) {
        // The view is filled before the progress indicator is hidden.
        payView.onSuccessOrderDetail(bean,methods);
        payView.showProgress(false);
    }

    @Override
    public void onError(String msg) {
        payView.showProgress(false);
        payView.onError(msg);
    }

    @Override
    public void onPaySuccess(int type) {
        payView.showProgress(false);
        // Cases 12, 13, 41, 71 and 82 mirror the codes PayModel reports; any other code only hides
        // the progress indicator.
        switch (type) {
            case 12:
                payView.onSuccessHuodao();
                break;
            case 13:
                payView.onSuccessYeDai();
                break;
            case 41:
                payView.onSuccessYinHang();
                break;
            case 71:
                payView.onSuccessHebao();
                break;
            case 82:
                payView.onSuccessBanlance();
                break;
        }
    }

    @Override
    public void onPayAliSuccess(String orderInfo) {
        payView.showProgress(false);
        payView.onSuccessAliPay(orderInfo);
    }

    @Override
    public void onPayWxSuccess(PayReq payReq) {
        payView.showProgress(false);
        payView.onSuccessWxPay(payReq);
    }


    @Override
    public void onSuccessBalance(String banlance) {
        payView.showProgress(false);
        payView.onSuccessBalanceInfo(banlance);
    }

    @Override
    public void onSuccessWebPay(int method, String html) {
        payView.showProgress(false);
        // An empty or null page, such as channel 42 returning no h5html, is reported as onError
        // with an empty message.
        if (TextUtils.isEmpty(html)) {
            payView.onError("");
        }else{
            payView.onSuccessWebPay(method,html);
        }
    }
}
