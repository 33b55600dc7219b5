/*
 * Implements each IPayModel request by sending it through the HttpPayUtils singleton, wrapped in a
 * RequestSubsciber that reports to a one-off HttpResultListener. Each listener turns the reply
 * into exactly one call on the IPayLisenter given at construction. Plain Result replies count as
 * success only when their status is 0, which yields onPaySuccess with a fixed channel code; any
 * other status yields onError with the server message. The WeChat, Alipay and web-pay requests
 * instead return payloads that the caller passes on to an SDK or a web page. Transport failures
 * become onError carrying the exception message.
 */
package so.sao.android.ordergoods.pay.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.acount.bean.BalanceinfoBean;
import so.sao.android.ordergoods.http.HttpPayUtils;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.pay.bean.Credential;
import so.sao.android.ordergoods.pay.bean.PayDetailBean;
import so.sao.android.ordergoods.pay.bean.PayOrderBean;
import so.sao.android.ordergoods.pay.bean.PaysBean;
import so.sao.android.ordergoods.pay.bean.WxPayBean;
import so.sao.android.ordergoods.pay.presenter.IPayLisenter;
import so.sao.android.ordergoods.pay.util.PayUtils;
import so.sao.android.ordergoods.utils.CommonUtils;

public class PayModel implements IPayModel {

    /**
     * Receives every result and error; each callback dereferences it, so it must not be null.
     */
    private IPayLisenter lisenter;
    
    public PayModel(IPayLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void getOrderDetail(String token, String payID) {

        HttpResultListener<PayDetailBean> listener = new HttpResultListener<PayDetailBean>() {
            @Override
            public void onSuccess(PayDetailBean payDetailBean) {
                // Delivers the order and its derived method list in one call, so the view fills
                // both at once.
                lisenter.onSuccessOrderDetail(payDetailBean, PayUtils.getPayMethodList(payDetailBean.getSupport_channel()));
            }

            @Override
            public void onFail(Throwable e) {
                // If the exception carries no message, the listener receives null.
                lisenter.onError(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().getPayOrderDetail(new RequestSubsciber<PayDetailBean>(listener),token,payID);
    }

    @Override
    public void selectHhuoDao(String ucToken, String payID) {
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Status 0 is the only success. For example, status 0 calls onPaySuccess(12),
                // which PayPresenter maps to onSuccessHuodao, while status 3 would show
                // result.getMsg().
                if (result.getStatus()==0) {
                    lisenter.onPaySuccess(12);
                }else{
                    lisenter.onError(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                lisenter.onError(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().payCashDelivery(new RequestSubsciber<Result>(listener),ucToken,payID);
    }

    @Override
    public void selectYeDai(String ucToken, String payID) {
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getStatus()==0) {
                    // Code 13 is what PayPresenter.onPaySuccess maps to onSuccessYeDai.
                    lisenter.onPaySuccess(13);
                }else{
                    lisenter.onError(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                lisenter.onError(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().payYeDai(new RequestSubsciber<Result>(listener),ucToken,payID);
    }

    @Override
    public void selectBanlance(String ucToken, String pwd, String payID) {
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getStatus()==0) {
                    // Code 82 is routed to onSuccessBanlance. PayPresenter has already rejected an
                    // empty pwd before this point.
                    lisenter.onPaySuccess(82);
                }else{
                    lisenter.onError(result.getMsg());
                }
            }
            @Override
            public void onFail(Throwable e) {
                lisenter.onError(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().payBalance(new RequestSubsciber<Result>(listener),ucToken,pwd,payID);
    }

    @Override
    public void selectYinhang(String ucToken, String cardNo, String pwd, String payID) {
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getStatus()==0) {
                    // Code 41 is routed to onSuccessYinHang.
                    lisenter.onPaySuccess(41);
                }else{
                    lisenter.onError(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                lisenter.onError(e.getMessage());
            }
        };
        // The request takes payID before cardNo and pwd, unlike this method's own parameter order.
        HttpPayUtils.getInstance().payDaiShou(new RequestSubsciber<Result>(listener),ucToken,payID,cardNo,pwd);
    }

    @Override
    public void selectWeixin(String ucToken,  String payID) {
        HttpResultListener<PayOrderBean> listener = new HttpResultListener<PayOrderBean>() {
            @Override
            public void onSuccess(PayOrderBean wxPayOrderBean) {
                WxPayBean payBean = wxPayOrderBean.getWxApp();
                // A reply without a wxApp block is reported through onError with the localized
                // text, and no PayReq is built.
                if (payBean==null) {
                    lisenter.onError(CommonUtils.getCommonUtils().getString(R.string.txt_paymodel_xin));
                }else{
                    // Copies each WxPayBean field one to one into the WeChat SDK request.
                    // packageValue comes from getPackageValue, because package is a Java keyword.
                    PayReq payReq = new PayReq();
                    payReq.appId = payBean.getAppid();
                    payReq.nonceStr = payBean.getNoncestr();
                    payReq.packageValue = payBean.getPackageValue();
                    payReq.timeStamp = payBean.getTimestamp();
                    payReq.partnerId = payBean.getPartnerid();
                    payReq.prepayId =  payBean.getPrepayid();
                    payReq.sign = payBean.getSign();
                    lisenter.onPayWxSuccess(payReq);
                }
            }

            @Override
            public void onFail(Throwable e) {
                lisenter.onError(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().submitWxPay(new RequestSubsciber<PayOrderBean>(listener),ucToken,payID);
    }

    @Override
    public void selectAliPay(String ucToken, String payID) {
        HttpResultListener<PayOrderBean> listener = new HttpResultListener<PayOrderBean>() {
            @Override
            public void onSuccess(PayOrderBean payOrderBean) {
                // Only a null bean counts as an error here; a null aliApp inside a non-null bean
                // is passed on.
                if (payOrderBean==null) {
                    lisenter.onError(CommonUtils.getCommonUtils().getString(R.string.txt_paymodel_xin));
                }else{
                    lisenter.onPayAliSuccess(payOrderBean.getAliApp());
                }
            }

            @Override
            public void onFail(Throwable e) {
                lisenter.onError(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().submitAliPay(new RequestSubsciber<PayOrderBean>(listener),ucToken,payID);
    }

    @Override
    public void getBalanceInfo(String ucToken) {
        HttpResultListener<BalanceinfoBean> listener = new HttpResultListener<BalanceinfoBean>() {
            @Override
            public void onSuccess(BalanceinfoBean balanceinfoBean) {
                // Only the available-balance string reaches the listener; the rest of the bean is
                // dropped.
                lisenter.onSuccessBalance(balanceinfoBean.getAvailable_balance());
            }

            @Override
            public void onFail(Throwable e) {
                lisenter.onError(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().getbalanceinfo(new RequestSubsciber<BalanceinfoBean>(listener),ucToken);
    }

    @Override
    public void gotoPay(String ucToken, String payID, final int channel, String returnUrl) {
        HttpResultListener<PaysBean> listener = new HttpResultListener<PaysBean>() {
            @Override
            public void onSuccess(PaysBean paysBean) {
                Credential credential = paysBean.getCredential();
                if (credential==null) {
                    lisenter.onError("数据返回有误");
                }else{
                    // Channel 42 takes the HTML body from h5html and channel 72 takes the address
                    // from payUrl. Any other channel with a credential triggers no callback.
                    if (channel==42) {
                        lisenter.onSuccessWebPay(channel,credential.getH5html());
                    }else if(channel==72){
                        lisenter.onSuccessWebPay(channel,credential.getPayUrl());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                lisenter.onError(e.getMessage());
            }
        };
        HttpPayUtils.getInstance().payMoney(new RequestSubsciber<PaysBean>(listener),ucToken,payID,channel,returnUrl);
    }

    @Override
    public void selectHeBao(String token, String id, String code) {

        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getStatus()==0) {
                    lisenter.onPaySuccess(71);
                }else{
                    lisenter.onError(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Starts from the unknown-error text and replaces it with the exception message
                // when there is one. If that message contains the check-network text, the text is
                // added in front again, so message M containing T becomes T+M, while a message
                // without T is shown as is.
                String msg = CommonUtils.getCommonUtils().getResources(R.string.txt_unknown_error);
                if (e!=null && e.getMessage()!=null) {
                    msg=e.getMessage();
                    String tem = CommonUtils.getCommonUtils().getResources(R.string.txt_request_jianchaHttp);
                    if (msg.contains(tem)) {
                        msg = tem+msg;
                    }
                }
                lisenter.onError(msg);
            }
        };
        // The arguments are the token, the order id and the verification code, in that order.
        HttpPayUtils.getInstance().payHeBao(new RequestSubsciber<Result>(listener),token,id,code);
    }


}
