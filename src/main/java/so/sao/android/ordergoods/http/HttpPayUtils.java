/*
 * Sets up one shared Retrofit client for a set of account, bank-card and payment requests, with
 * one public method per request. getInstance creates the object lazily. Its constructor takes the
 * base address from Constants.LINE_STATE or a system property, then builds an OkHttp client with
 * fixed timeouts and the ApiService proxy. Each public method takes a caller's Subscriber and a
 * token and calls the matching ApiService method with the app version, and usually the platform
 * string. It maps the result through HttpResultFunc or SimpleHttpResultFunc, then hands it to
 * toSubscribe, which runs the request off the main thread and delivers results on the Android main
 * thread.
 */
package so.sao.android.ordergoods.http;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import so.sao.android.load.utils.Constants;
import so.sao.android.ordergoods.acount.bean.ApplyrechargeOrderBean;
import so.sao.android.ordergoods.acount.bean.BalanceinfoBean;
import so.sao.android.ordergoods.acount.bean.RechargeUsercenterBean;
import so.sao.android.ordergoods.acount.bean.RechargewithdrawalsBean;
import so.sao.android.ordergoods.acount.bean.TixianBean;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.bank.bean.BankcardBean;
import so.sao.android.ordergoods.bank.bean.BindBankBean;
import so.sao.android.ordergoods.bank.bean.ManagerBean;
import so.sao.android.ordergoods.home.bean.JifenliushuiBean;
import so.sao.android.ordergoods.home.bean.YueliushuiBean;
import so.sao.android.ordergoods.pay.bean.PayDetailBean;
import so.sao.android.ordergoods.pay.bean.PayOrderBean;
import so.sao.android.ordergoods.pay.bean.PaysBean;

public class HttpPayUtils {
    /**
     * These are the candidate base addresses that setUrl chooses from. Retrofit requires a base
     * address to end with a slash, as each of these does.
     */
    private static final String ON_LINE_URL = "https://u-sz.shop.example/";//正式线
    private static final String TEST_LINE_URL = "https://uc.shop.example/";//测试线
    private static final String ON_P_LINE_URL = "https://u-szp.shop.example/";//预发布线
    private static final String OFF_LINE_URL = "http://192.168.1.110:7172/";//本地线
    /**
     * The field is static, and setUrl rewrites it during construction. The initial value is kept
     * when LINE_STATE is not 1 to 4 and no system property is set.
     */
    private static String baseUrl = ON_LINE_URL;

    private Retrofit retrofit;
    /**
     * This is the generated ApiService proxy, and every public method issues its request through
     * it.
     */
    private ApiService service;

    /**
     * Being private, getInstance is the only way in. The order inside matters, because setUrl must
     * fix baseUrl before the Retrofit builder reads it.
     */
    private HttpPayUtils() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each limit applies to its own phase (connecting, each socket read, each socket write)
        // rather than to the whole call. A slow request can therefore run past 15 seconds in
        // total, and a breached limit ends with an error at the Subscriber's onError.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);

        // The builder below reads baseUrl once, so a later change to LINE_STATE has no effect on
        // this already built client.
        setUrl();
        // The RxJava adapter lets ApiService methods return the Observables that every public
        // method maps. ResponseConverterFactory, given a default Gson, converts the response
        // bodies.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create(new Gson()))
                .baseUrl(baseUrl)
                .build();
        service = retrofit.create(ApiService.class);

    }

    /**
     * LINE_STATE 1 picks ON_LINE_URL, 2 OFF_LINE_URL, 3 TEST_LINE_URL and 4 ON_P_LINE_URL; any
     * other value leaves baseUrl as it was. The ordergoods.server property, when set, then wins
     * over that choice. For example, LINE_STATE 3 with the property set still ends up at the
     * property's value.
     */
    private void setUrl() {
        if (Constants.LINE_STATE == 1) {
            baseUrl = ON_LINE_URL;
        } else if (Constants.LINE_STATE == 2) {
            baseUrl = OFF_LINE_URL;
        } else if (Constants.LINE_STATE == 3) {
            baseUrl = TEST_LINE_URL;
        } else if (Constants.LINE_STATE == 4) {
            baseUrl = ON_P_LINE_URL;
        }
        // 设置 ordergoods.server 时连到它（本机的替身服务器）
        baseUrl = System.getProperty("ordergoods.server", baseUrl);
    }

    /**
     * volatile guarantees that a thread seeing a non-null reference also sees a fully constructed
     * object. The unlocked first check in getInstance depends on that.
     */
    private volatile static HttpPayUtils httpUtils;

    /**
     * This is double-checked locking. The outer check skips the lock once the client exists. The
     * inner check stops two threads that both saw null from each building a client, so only the
     * first caller pays the construction cost.
     */
    public static HttpPayUtils getInstance() {
        if (httpUtils == null) {
            synchronized (HttpPayUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new HttpPayUtils();
                }
            }
        }

        return httpUtils;
    }

    /**
     * The network call and its unsubscription run on the IO scheduler, while onNext and onError
     * run on the Android main thread. The Subscription returned by subscribe is not kept, so a
     * caller cancels through s itself, which is also a Subscription.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * The Retrofit Observable is cold, so nothing is sent until toSubscribe subscribes. Building
     * it here without subscribing would issue no request.
     */
    public void getrchargewithdrawals(Subscriber<RechargewithdrawalsBean> subscriber, String token) {
        Observable<RechargewithdrawalsBean> observable = service.getrchargewithdrawals(token, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<RechargewithdrawalsBean>());
        toSubscribe(observable, subscriber);
    }

    public void getusercenter(Subscriber<RechargeUsercenterBean> subscriber, String token) {
        Observable<RechargeUsercenterBean> observable = service.getusercenter(token, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<RechargeUsercenterBean>());
        toSubscribe(observable, subscriber);
    }

    public void getbalanceinfo(Subscriber<BalanceinfoBean> subscriber, String token) {
        Observable<BalanceinfoBean> observable = service.getbalanceinfo(token, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<BalanceinfoBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 充值
     *
     * @param subscriber
     * @param token
     * @param payPlace
     * @param amount
     */
    public void applyrechargeorder(Subscriber<ApplyrechargeOrderBean> subscriber, String token, String payPlace,
                                   String amount) {
        // Arguments are positional, so this order must match the parameter order of
        // ApiService.applyrechargeorder. Here the version comes before the amount and the platform
        // comes last, unlike most calls in this class.
        Observable<ApplyrechargeOrderBean> observable = service.applyrechargeorder(token, payPlace, OrderApplication.versionName,
                amount, "android")
                .map(new HttpResultFunc<ApplyrechargeOrderBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 提现接口
     *
     * @param subscriber
     * @param token
     * @param amount
     */
    public void gettixian(Subscriber<TixianBean> subscriber, String token, String amount) {
        // This delegates to ApiService.gettixina, whose name differs from this method's. The
        // amount travels as the caller's string, unparsed.
        Observable<TixianBean> observable = service.gettixina(token, amount, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<TixianBean>());
        toSubscribe(observable, subscriber);

    }

    /**
     * 获取订单支付详情
     *
     * @param subscriber
     * @param token
     * @param payID
     */
    public void getPayOrderDetail(Subscriber<PayDetailBean> subscriber, String token, String payID) {
        Observable<PayDetailBean> observable = service.getPayOrderDetail(token, payID, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<PayDetailBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 货到付款
     *
     * @param subscriber
     * @param token
     * @param id
     */
    public void payCashDelivery(Subscriber<Result> subscriber, String token, String id) {
        // SimpleHttpResultFunc returns its input unchanged, so the subscriber receives the
        // converted Result object as is. Every method that maps with it works the same way.
        Observable<Result> observable = service.payCashDelivery(token, id, "android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 余额抵扣
     *
     * @param subscriber
     * @param token
     * @param pwd
     * @param id
     */
    public void payBalance(Subscriber<Result> subscriber, String token, String pwd, String id) {
        Observable<Result> observable = service.payBalance(token, pwd, id, "android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 余额代付
     *
     * @param subscriber
     * @param token
     * @param id
     */
    public void payYeDai(Subscriber<Result> subscriber, String token, String id) {
        Observable<Result> observable = service.payYeDai(token, id, "android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取银行卡列表
     *
     * @param subscriber
     * @param token
     */
    public void getBankCardList(Subscriber<List<BankcardBean>> subscriber, String token) {
        Observable<List<BankcardBean>> observable = service.getBankCardList(token, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<List<BankcardBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 绑定银行卡
     *
     * @param subscriber
     * @param token
     */
    public void bindBankCard(Subscriber<BindBankBean> subscriber, String token, String cardholderName, String cardholderID, String cardNo, String phone) {
        // Holder name, holder ID, card number and phone are forwarded positionally, so they must
        // stay in the same order as ApiService.bindBankCard's parameters.
        Observable<BindBankBean> observable = service.bindBankCard(token, cardholderName, cardholderID, cardNo, phone, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<BindBankBean>());
        toSubscribe(observable, subscriber);
    }

    public void deleteBankCard(Subscriber<Result> subscriber, String token, String id) {
        Observable<Result> observable = service.deleteBankCard(token, id, "android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }

    public void payDaiShou(Subscriber<Result> subscriber, String token, String id, String cardNo, String password) {
        Observable<Result> observable = service.payDaiShou(token, id, cardNo, password, "android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }

    public void checkCodeBank(Subscriber<Result> subscriber, String token, String serialNo, String smsCode) {
        Observable<Result> observable = service.checkCodeBank(token, serialNo, smsCode, "android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }

    public void getManageInfo(Subscriber<ManagerBean> subscriber, String token) {
        Observable<ManagerBean> observable = service.getManagerInfo(token, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<ManagerBean>());
        toSubscribe(observable, subscriber);
    }

    public void getJiFenData(Subscriber<List<JifenliushuiBean>> subscriber, String token) {
        Observable<List<JifenliushuiBean>> observable = service.getJiFenData(token, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<List<JifenliushuiBean>>());
        toSubscribe(observable, subscriber);
    }

    public void getYueData(Subscriber<List<YueliushuiBean>> subscriber, String token, String query) {
        // Here the version comes before the query and the platform string is last. These positions
        // must match ApiService.getYueData.
        Observable<List<YueliushuiBean>> observable = service.getYueData(token, OrderApplication.versionName, query, "android")
                .map(new HttpResultFunc<List<YueliushuiBean>>());
        toSubscribe(observable, subscriber);
    }

    public void isneedinputmessage(Subscriber<Boolean> subscriber, String token) {
        Observable<Boolean> observable = service.isneedinputmessage(token, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<Boolean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取微信支付参数
     *
     * @param subscriber
     * @param token
     * @param id
     */
    public void submitWxPay(Subscriber<PayOrderBean> subscriber, String token, String id) {
        // This has the same request shape as submitAliPay below; only the ApiService method called
        // differs.
        Observable<PayOrderBean> observable = service.submitWxPay(token, id, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<PayOrderBean>());
        toSubscribe(observable, subscriber);
    }

    public void submitAliPay(Subscriber<PayOrderBean> subscriber, String token, String id) {
        Observable<PayOrderBean> observable = service.submitAliPay(token, id, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<PayOrderBean>());
        toSubscribe(observable, subscriber);
    }

    public void payMoney(Subscriber<PaysBean> subscriber, String token, String id, int channel, String extra) {
        // No platform string is sent here. The int channel and the extra string are forwarded as
        // given, and the five arguments must line up with ApiService.payMoney.
        Observable<PaysBean> observable = service.payMoney(token, id, channel, extra, OrderApplication.versionName)
                .map(new HttpResultFunc<PaysBean>());
        toSubscribe(observable, subscriber);
    }

    public void payHeBao(Subscriber<Result> subscriber, String token, String id, String code) {
        // Like payMoney, this sends no platform string. The Result passes through
        // SimpleHttpResultFunc unchanged.
        Observable<Result> observable = service.payHeBao(token, id, code, OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }
}
