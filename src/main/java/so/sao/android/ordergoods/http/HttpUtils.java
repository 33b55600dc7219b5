/*
 * Wraps the ApiService endpoints behind a lazily created singleton, so screens pass a Subscriber
 * and a few arguments instead of touching Retrofit directly. The private constructor picks the
 * base URL from Constants.LINE_STATE and the ordergoods.server system property. It then builds one
 * OkHttp-backed Retrofit client with a Gson-based response converter and an RxJava call adapter,
 * and creates the shared service proxy. Each request method asks that proxy for an Observable,
 * adding fixed values such as the "android" tag, OrderApplication.versionName, or a token read
 * from PreferenceUtils. It maps the response through HttpResultFunc, or SimpleHttpResultFunc for
 * Result-typed calls, and hands the Observable and subscriber to toSubscribe, which runs the call
 * off the main thread. The URL is settled when the singleton is first built, so LINE_STATE and the
 * property must hold their final values before the first getInstance call.
 */
package so.sao.android.ordergoods.http;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import so.sao.android.load.utils.Constants;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.classify.bean.BusinessInfoBean;
import so.sao.android.ordergoods.classify.bean.ClassifyBean;
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodslistBean;
import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.fullcut.bean.FullInfoBean;
import so.sao.android.ordergoods.fullcut.bean.FullInfoListBean;
import so.sao.android.ordergoods.grouppurchase.bean.GropuPurchaseSubmitBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseInfoBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseOrderBean;
import so.sao.android.ordergoods.home.bean.CuXiaoInfoBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.FrequenceListBean;
import so.sao.android.ordergoods.home.bean.HomeGuangGaoBean;
import so.sao.android.ordergoods.home.bean.HomeShopergoodsBean;
import so.sao.android.ordergoods.home.bean.YouHuiInfoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.login.LoginBean;
import so.sao.android.ordergoods.mine.bean.AddrManagerBean;
import so.sao.android.ordergoods.mine.bean.AddressBean;
import so.sao.android.ordergoods.mine.bean.BaobiaoBean;
import so.sao.android.ordergoods.mine.bean.CouponBean;
import so.sao.android.ordergoods.mine.bean.GoodsSearchBean;
import so.sao.android.ordergoods.mine.bean.GoodsbarcodeSearchBean;
import so.sao.android.ordergoods.mine.bean.GysNameBean;
import so.sao.android.ordergoods.mine.bean.OrderItemsBean;
import so.sao.android.ordergoods.mine.bean.SearchOrderBean;
import so.sao.android.ordergoods.mine.bean.YHQInfoBean;
import so.sao.android.ordergoods.order.bean.EvaluateOrderBean;
import so.sao.android.ordergoods.order.bean.GoodsReturnApplyDetailBean;
import so.sao.android.ordergoods.order.bean.ImageBean;
import so.sao.android.ordergoods.order.bean.MyOrderCancelTypeBean;
import so.sao.android.ordergoods.order.bean.MyOrderDataBean;
import so.sao.android.ordergoods.order.bean.OrderInfoBean;
import so.sao.android.ordergoods.order.bean.OrderReturnInfoBean;
import so.sao.android.ordergoods.order.bean.OrderStateBean;
import so.sao.android.ordergoods.order.bean.ReturnRecordBean;
import so.sao.android.ordergoods.search.Bean.SearchBean;
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;
import so.sao.android.ordergoods.seckill.bean.SeckillBean;
import so.sao.android.ordergoods.seckill.bean.SeckillInfoBean;
import so.sao.android.ordergoods.seckill.bean.SeckillOrderBean;
import so.sao.android.ordergoods.seckill.bean.SeckillSubmitBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartFootBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodCuxBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodNumBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartOrderPayBean;
import so.sao.android.ordergoods.shoppingcart.bean.PayBean;
import so.sao.android.ordergoods.shoppingcart.bean.SelectCouponBean;
import so.sao.android.ordergoods.shoppingcart.bean.ShopCartInfoBean;
import so.sao.android.ordergoods.ticketcenter.bean.GetNowTicketBean;
import so.sao.android.ordergoods.ticketcenter.bean.MovementBean;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 网络请求配置
 */

public class HttpUtils {
    /**
     * Retrofit proxy for ApiService, created once in the constructor and used by every request
     * method below. Each wrapper must pass its arguments in exactly the order the matching
     * ApiService method declares them, because Retrofit binds arguments by position.
     */
    private ApiService service;
    /**
     * Retrofit instances are immutable once built, so the base URL and client captured here stay
     * the same for the singleton's lifetime. Reassigning baseUrl later would not change where
     * requests go.
     */
    private Retrofit retrofit;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     * Without it, another thread could read a non-null reference before the constructor's writes
     * to service and retrofit became visible.
     */
    private static volatile HttpUtils httpUtils;

    /**
     * Static and overwritten by setUrl. This initializer value stays in effect only when
     * Constants.LINE_STATE is outside 1 to 4 and the ordergoods.server property is unset.
     */
    private static String baseUrl = "http://api-dev.shop.example:3380/";
    private static final String            ON_LINE_URL        = "http://api-prod.shop.example/";//正式线上
    private static final String            TEST_LINE_URL      = "http://api-test.shop.example/";//测试线上
    private static final String            OFF_LINE_URL       = "http://192.168.1.110:9092/";//本地
    /**
     * Selected when Constants.LINE_STATE is 4; the other three constants map to states 1, 2 and 3
     * in setUrl.
     */
    private static final String            ON_P_LINE_URL      = "http://api-prod-p.shop.example/";
    /**
     * Runs only from getInstance, under the class lock, and wires OkHttp, the response converter
     * and the RxJava adapter into a single Retrofit instance shared by all requests.
     */
    private HttpUtils(){
        // Each of the three timeouts set below is 15 seconds and covers its own phase. The read
        // timeout applies between reads rather than to the whole response, so a slow call can run
        // well past 15 seconds in total before it fails.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        //连接超时时间
        httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        //读取数据时间
        httpClientBuilder.readTimeout(15, TimeUnit.SECONDS);
        //写数据时间
        httpClientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        // Stops OkHttp from silently re-sending a request after a connectivity failure. A dropped
        // connection during a call such as an order submission therefore reaches the subscriber's
        // onError instead of being attempted again behind the caller's back.
        httpClientBuilder.retryOnConnectionFailure(false);
        // Must run before the Retrofit builder below reads baseUrl. The builder copies the value
        // once, so whatever setUrl chooses here is the URL for every request this singleton makes.
        setUrl();
        // The RxJava adapter makes ApiService methods return Observables whose HTTP call starts
        // only on subscription. ResponseConverterFactory, built around a plain Gson instance,
        // turns each response body into the typed result that the map functions then unwrap.
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build()) //设置okhttp
                .addConverterFactory(ResponseConverterFactory.create(new Gson())) //响应数据转换
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //rxjava
                .baseUrl(baseUrl)
                .build();
        // Built once here and reused by all request methods. Retrofit reads the interface's
        // annotations to decide each endpoint's path and HTTP method.
        service = retrofit.create(ApiService.class);
    }
    /**
     * Chooses the base URL in two steps: LINE_STATE picks one of the four constants, then a set
     * ordergoods.server system property replaces whatever was picked. For example, LINE_STATE 3
     * with the property unset yields TEST_LINE_URL, while LINE_STATE 3 with the property set
     * yields the property's value.
     */
    private void setUrl(){
        // Values other than 1 to 4 fall through every branch and leave baseUrl at its field
        // initializer before the property check runs.
        if(Constants.LINE_STATE == 1){
            baseUrl = ON_LINE_URL;
        }else if(Constants.LINE_STATE == 2){
            baseUrl = OFF_LINE_URL;
        }else if(Constants.LINE_STATE == 3){
            baseUrl = TEST_LINE_URL;
        }else if(Constants.LINE_STATE == 4){
            baseUrl = ON_P_LINE_URL;
        }
        // 设置 ordergoods.server 时连到它（本机的替身服务器）
        baseUrl = System.getProperty("ordergoods.server", baseUrl);
    }

    /**
     * Returns the URL setUrl settled on. Only the constructor calls setUrl, and an instance exists
     * only after the constructor ran, so this always matches the URL Retrofit was built with.
     */
    public String getUrl(){
        return baseUrl;
    }

    /**
     * Lazy singleton through double-checked locking. The outer check skips the lock once the
     * instance exists, and the inner check stops two threads that both saw null from building two
     * clients.
     */
    public static HttpUtils getInstance(){
        if (httpUtils == null){
            synchronized (HttpUtils.class){
                if (httpUtils == null){
                    // The first caller builds the client while holding the lock, so concurrent
                    // first callers wait here until construction, including URL selection, has
                    // finished.
                    httpUtils = new HttpUtils();
                }
            }
        }
        return httpUtils;
    }
    /**
     * Shared tail of every request method. subscribeOn runs the HTTP call on the IO scheduler,
     * unsubscribeOn performs cancellation there too, and observeOn delivers onNext, onError and
     * onCompleted on the Android main thread, so subscribers can update views directly.
     * Subscribing here is what starts the request. Unsubscribing the Subscriber, for example when
     * a screen closes, cancels the call.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s){
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
    /**
     * Requests a List<ClassifyBean> for business_id. Arguments reach ApiService.createOrder as
     * token, business id, the "android" tag, then the app version.
     */
    public void createOrder(Subscriber<List<ClassifyBean>> subscriber, String apptoken,String business_id) {
        Observable<List<ClassifyBean>> observable = service.createOrder(apptoken,business_id,
                "android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<ClassifyBean>>());
        toSubscribe(observable,subscriber);
    }
    /**
     * Same token, "android", version order as createOrder, without a business id. HttpResultFunc
     * unwraps the response into the List<ClassifyInfoBean> the subscriber receives.
     */
    public void classifyInfo(Subscriber<List<ClassifyInfoBean>> subscriber,String apptoken) {
        Observable<List<ClassifyInfoBean>> observable = service.classifyInfo(apptoken,
                "android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<ClassifyInfoBean>>());
        toSubscribe(observable,subscriber);
    }
    /**
     * Takes the subscriber last, unlike most wrappers here, and sends no app token.
     * ApiService.login receives appKey, version, account, password and then "android", so the
     * version sits second rather than last.
     */
    public void login(String appKey,String account,String password,RequestSubsciber<LoginBean> subsciber){
        Observable<LoginBean> observable = service.login(appKey,OrderApplication.versionName,account,password,"android")
                .map(new HttpResultFunc<LoginBean>());
        // toSubscribe accepts this argument, so RequestSubsciber<LoginBean> must be a subtype of
        // Subscriber<LoginBean>. Its callbacks therefore run on the main thread like any other
        // subscriber's.
        toSubscribe(observable,subsciber);
    }

    /**
     * 商品列表
     * @param subscriber
     * @param apptoken
     * @param page              页码
     * @param second_class_id   二级分类id
     * @param count             每页显示数量
     * @param orderby           排序方式，默认id排序..............
     * @param business_id       用户id
     * @param filter            筛选，默认全部商品
     * @param three_class_id    三级分类
     * @param brid              品牌id
     */
    public void goodsList(Subscriber<GoodslistBean> subscriber, String apptoken ,String page, String second_class_id, String count,
                          String orderby, String business_id, String filter, String three_class_id,String brid) {
        // All nine caller values are forwarded as strings in declaration order, with "android" and
        // the version appended. Numeric ones such as page and count must be formatted by the
        // caller, for example page "1" and count "20".
        Observable<GoodslistBean> observable = service.goodsList(apptoken,page, second_class_id, count, orderby,business_id,filter,
                                        three_class_id,brid,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<GoodslistBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 首页促销专区
     * @param apptoken
     * @param business_id 用户id
     */
    public void homecuxiaozhuanqu(String apptoken,String business_id,RequestSubsciber<List<CuxiaoBean>> subsciber) {
        // Here the version comes right after the token and "android" comes last, unlike goodsList.
        // Swapping them to match other wrappers would put each value in the wrong slot of
        // ApiService.homecuxiaozhuanqu.
        Observable<List<CuxiaoBean>> observable = service.homecuxiaozhuanqu(apptoken,OrderApplication.versionName,
                        business_id,"android")
                .map(new HttpResultFunc<List<CuxiaoBean>>());
        toSubscribe(observable,subsciber);
    }
    /**
     * 首页优惠信息
     * @param apptoken
     * @param type 4推荐商品，1优惠专区，2临近过期商品专区
     */
    public void homeyouhuijihe(String apptoken,String type,RequestSubsciber<List<YouhuijiheBean>> subsciber) {
        // type travels as a string, so the documented choices are sent as "4", "1" or "2". The
        // argument order matches homecuxiaozhuanqu: token, version, value, "android".
        Observable<List<YouhuijiheBean>> observable = service.homeyouhuijihe(apptoken,OrderApplication.versionName,
                        type,"android")
                .map(new HttpResultFunc<List<YouhuijiheBean>>());
        toSubscribe(observable,subsciber);
    }
    /**
     * 购物车信息
     * @param apptoken
     */
    public void getShopCartInfo(Subscriber<ShopCartInfoBean> subscriber, String apptoken) {
        // Token, "android", version order; the whole cart comes back as one ShopCartInfoBean.
        Observable<ShopCartInfoBean> observable = service.getShopCartInfo(apptoken,
                "android",OrderApplication.versionName)
                .map(new HttpResultFunc<ShopCartInfoBean>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 加入购物车
     * @param apptoken
     * @param num 商品数量
     * @param goodid 商品id
     * @param is_foot 是否清货
     * @param from    0：商品详情  1：列表
     */
    public void addCartGood(Subscriber<CartNumBean> subscriber, String apptoken , int num, String goodid, int is_foot, String from) {
        // Forwards to ApiService.addToCart. num and is_foot go out as ints while goodid and from
        // stay strings, so an add from product detail passes from "0" and one from a list passes
        // "1". The reply is a CartNumBean.
        Observable<CartNumBean> observable = service.addToCart(apptoken,num, goodid, is_foot, from,
                "android",OrderApplication.versionName)
                .map(new HttpResultFunc<CartNumBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 活动详情
     * @param apptoken
     * @param gid 商品id
     */
    public void getCartPromotionDetail(Subscriber<List<CartGoodCuxBean>> subscriber, String apptoken , String gid) {
        // gid sits between the token and "android"; the subscriber gets one CartGoodCuxBean per
        // entry the server returns.
        Observable<List<CartGoodCuxBean>> observable = service.getCartPromotionDetail(apptoken,gid,
                "android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<CartGoodCuxBean>>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 首页促销专区
     * @param apptoken
     * @param business_id 用户id
     */
    public void getCuxiaoListData(Subscriber<List<CuxiaoBean>> subscriber,String apptoken,String business_id,int type) {
        // Same arguments as homecuxiaozhuanqu plus an int type appended after "android", and it
        // accepts a plain Subscriber instead of a RequestSubsciber.
        Observable<List<CuxiaoBean>> observable = service.getCuxiaoListData(apptoken,OrderApplication.versionName,
                    business_id,"android",type)
                .map(new HttpResultFunc<List<CuxiaoBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 首页提示信息list
     * @param apptoken
     * @param type 4推荐商品，1优惠专区，2临近过期商品专区
     */
    public void getYouHuiListData(Subscriber<List<YouhuijiheBean>> subscriber,String apptoken, int type,int activity_type) {
        // Unlike homeyouhuijihe, type is an int here and activity_type follows it. Both come after
        // the version and before "android".
        Observable<List<YouhuijiheBean>> observable = service.getYouHuiListData(apptoken,OrderApplication.versionName,
                            type,activity_type,"android")
                .map(new HttpResultFunc<List<YouhuijiheBean>>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 个人中心－我的订单列表
     * @param apptoken
     * @param order_type 0全部，1待付款，2处理中
     * @param count 每页显示数量
     * @param page  页码
     */
    public void getmyorderlist(Subscriber<MyOrderDataBean> subscriber,String apptoken,int order_type,int count,int page) {
        // Paging is by page number: order_type, count and page are sent as ints between the
        // version and "android". For example, order_type 1, count 10 and page 1 asks for the first
        // ten orders awaiting payment.
        Observable<MyOrderDataBean> observable = service.getmyorderlist(apptoken,OrderApplication.versionName,
                            order_type,count,page,"android")
                .map(new HttpResultFunc<MyOrderDataBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 商品详情
     * @param apptoken
     * @param goods_id 商品id
     */
    public void goodsinfo(Subscriber<GoodsInfoBean> subscriber, String apptoken, String goods_id) {
        // Single-item lookup: goods_id follows the token, then "android" and the version.
        Observable<GoodsInfoBean> observable = service.goodsinfo(apptoken, goods_id,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<GoodsInfoBean>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 清货专区
     * @param apptoken
     */
    public void getCartFootList(Subscriber<List<CartFootBean>> subscriber,String apptoken) {
        // Token, "android", version only; the clearance list comes back as CartFootBean entries.
        Observable<List<CartFootBean>> observable = service.getCartFootList(apptoken,
                            "android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<CartFootBean>>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 删除失效商品
     * @param apptoken
     * @param shop_id  失效商品sdid  可传多个，逗号隔开
     */
    public void deleteGoodData(Subscriber<Result> subscriber, String apptoken,String shop_id) {
        // shop_id may carry several ids joined by commas, for example "12,15", and is forwarded
        // unchanged. Like every Result-typed wrapper here, it maps through SimpleHttpResultFunc
        // rather than HttpResultFunc.
        Observable<Result> observable = service.deleteGoodData(apptoken,OrderApplication.versionName,
                            shop_id,"android")
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 规则详情
     * @param apptoken
     * @param activity_id  活动id
     */
    public void getYouHuiInfo(Subscriber<YouHuiInfoBean> subscriber, String apptoken, String activity_id) {
        // activity_id sits between the token and "android"; the rule details arrive as one
        // YouHuiInfoBean.
        Observable<YouHuiInfoBean> observable = service.getYouHuiInfo(apptoken,activity_id,
                "android",OrderApplication.versionName)
                .map(new HttpResultFunc<YouHuiInfoBean>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 取消收藏
     * @param access_token
     * @param goodID 商品id
     */
    public void cancelCollect(Subscriber<Result> subscriber, String access_token, String goodID) {
        // Mirror of collect with the same argument order. Both report only a Result, so a
        // subscriber that tracks favourite state must flip it itself on success.
        Observable<Result> observable = service.cancelCollect(access_token, goodID,
                "android",OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 收藏
     * @param access_token
     * @param goodID 商品id
     */
    public void collect(Subscriber<Result> subscriber, String access_token, String goodID) {
        // Same shape as cancelCollect: token, goodID, "android", version.
        Observable<Result> observable = service.collect(access_token, goodID,"android",OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 优惠信息详情
     * @param access_token
     * @param bpid 等于活动id
     */
    public void cuxiaoPromotioninfo(Subscriber<CuXiaoInfoBean> subscriber, String access_token, String bpid) {
        // bpid is forwarded between the token and "android"; the response decodes into a
        // CuXiaoInfoBean.
        Observable<CuXiaoInfoBean> observable = service.cuxiaoPromotioninfo(access_token, bpid,
                "android",OrderApplication.versionName)
                .map(new HttpResultFunc<CuXiaoInfoBean>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 提交订单
     * @param appToken
     * @param bid
     * @param unMan
     */
    public void submitCartOrder(Subscriber<CartOrderPayBean> subscriber, String appToken, String bid, String unMan) {
        // Forwards bid and unMan untouched between the token and "android" and yields a
        // CartOrderPayBean. With OkHttp retries disabled, a connection failure surfaces as onError
        // instead of a second submission.
        Observable<CartOrderPayBean> observable = service.submitCartOrder(appToken, bid,unMan,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<CartOrderPayBean>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 常购
     * @param appToken
     */
    public void frequenceList(Subscriber<List<FrequenceListBean>> subscriber, String appToken) {
        // Token, "android", version only; returns the frequently bought list as FrequenceListBean
        // items.
        Observable<List<FrequenceListBean>> observable = service.frequenceList(appToken,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<FrequenceListBean>>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 首页搜索
     * @param appToken
     * @param keywords 关键字
     * @param business_id
     */
    public void searchgoods(Subscriber<List<SearchBean>> subscriber, String appToken, String keywords, String business_id) {
        // No trimming or empty check happens here, so an empty keywords string is still sent along
        // with business_id.
        Observable<List<SearchBean>> observable = service.searchgoods(appToken, keywords,
                                business_id,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<SearchBean>>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 收藏列表
     * @param appToken     appToken
     */
    public void getCollectList(Subscriber<List<FrequenceListBean>> subscriber,String appToken) {
        // Decodes favourites into FrequenceListBean, the same item type frequenceList uses, so
        // both lists can share one item layout.
        Observable<List<FrequenceListBean>> observable = service.getCollectList(appToken, "android",
                                OrderApplication.versionName)
                .map(new HttpResultFunc<List<FrequenceListBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 优惠券列表信息
     * @param appToken appToken
     * @param time
     */
    public void getCouponListData(Subscriber<List<CouponBean>> subscriber,String appToken,String time) {
        // time is forwarded as a string between the token and "android".
        Observable<List<CouponBean>> observable = service.getCouponListData(appToken, time,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<CouponBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 选中的优惠券
     * @param appToken appToken
     * @param order_number 订单号
     * @param user_coupons 选中的优惠券信息
     */
    public void selectCoupon(Subscriber<SelectCouponBean> subscriber, String appToken, String order_number, String user_coupons) {
        // order_number and user_coupons pass through as strings; the recalculated selection comes
        // back as a SelectCouponBean.
        Observable<SelectCouponBean> observable = service.selectCoupon(appToken, order_number,user_coupons,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<SelectCouponBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 提交订单
     * @param appToken appToken
     * @param mark_info 订单备注
     * @param timeType 收货时间类型
     * @param stoid 订单id
     * @param notify 是否接收推送
     * @param couponids 优惠券id
     * @param random 随机减少金额
     */
    public void payCartGoods(Subscriber<PayBean> subscriber, String appToken, String mark_info, int timeType, String stoid, boolean notify, String couponids, int random) {
        // Inserts the literal "az_app_order" as the second argument, the same value gotoPay sends.
        // The ten values, with notify as a boolean and random as an int, must line up with
        // ApiService.payCartGoods position by position.
        Observable<PayBean> observable = service.payCartGoods(appToken, "az_app_order", mark_info,
                timeType,stoid, notify, couponids,random, "android",OrderApplication.versionName)
                .map(new HttpResultFunc<PayBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 商户报表
     * @param appToken appToken
     * @param filte_type 查询条件（1上月，2本月，3今日）
     */
    public void getBaobiaoData(Subscriber<BaobiaoBean> subscriber, String appToken, int filte_type) {
        // The version comes second here and "android" last; filte_type is sent as an int, for
        // example 2.
        Observable<BaobiaoBean> observable = service.getBaobiaoData(appToken,OrderApplication.versionName, filte_type,"android")
                .map(new HttpResultFunc<BaobiaoBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 退货退货记录
     * @param appToken appToken
     * @param filte_type 查询条件（1本月，2上月,3 2个月前 以此类推）
     */
    public void getReturnRecordList(Subscriber<List<ReturnRecordBean>> subscriber, String appToken, int filte_type) {
        // Same token, version, int filter, "android" order as getBaobiaoData, returning a list of
        // ReturnRecordBean.
        Observable<List<ReturnRecordBean>> observable = service.getReturnRecordList(appToken, OrderApplication.versionName,filte_type,"android")
                .map(new HttpResultFunc<List<ReturnRecordBean>>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 编辑头像
     * @param bodyMap
     */
    public void updateUserHead(Subscriber<ImageBean> subscriber, Map<String, RequestBody> bodyMap) {
        // Only the multipart map is passed, with no token, "android" or version argument, so any
        // such values have to be included as parts in bodyMap by the caller.
        Observable<ImageBean> observable = service.updateUserHead(bodyMap)
                .map(new HttpResultFunc<ImageBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 商家的退货订单信息
     * @param appToken appToken
     * @param sroid
     */
    public void getOrderReturnInfoData(Subscriber<OrderReturnInfoBean> subscriber, String appToken, String sroid) {
        // sroid sits between the version and "android", following the version-second pattern.
        Observable<OrderReturnInfoBean> observable = service.getOrderReturnInfoData(appToken, OrderApplication.versionName,sroid,"android")
                .map(new HttpResultFunc<OrderReturnInfoBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 供应商列表
     * @param appToken appToken
     */
    public void getGysListData(Subscriber<List<GysNameBean>> subscriber, String appToken) {
        // Token, "android", version only; suppliers come back as GysNameBean items.
        Observable<List<GysNameBean>> observable = service.getGysListData(appToken,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<GysNameBean>>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 条码搜索商品
     * @param appToken appToken
     * @param barcode
     * @param restock
     */
    public void getBarcodeSearchtData(Subscriber<List<GoodsbarcodeSearchBean>> subscriber, String appToken, String barcode, String restock) {
        // barcode and restock are both strings placed before "android" and the version.
        Observable<List<GoodsbarcodeSearchBean>> observable = service.getBarcodeSearchtData(appToken,barcode,restock,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<GoodsbarcodeSearchBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 购物车商品数量
     * @param appToken appToken
     */
    public void getCartGoodNum(Subscriber<CartGoodNumBean> subscriber, String appToken) {
        // Token, "android", version only; the count arrives wrapped in a CartGoodNumBean.
        Observable<CartGoodNumBean> observable = service.getCartGoodNum(appToken,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<CartGoodNumBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 订单取消理由类型
     * @param appToken appToken
     */
    public void getordercanceltype(Subscriber<List<MyOrderCancelTypeBean>> subscriber, String appToken) {
        // Token, "android", version only; returns the list of cancellation reason types.
        Observable<List<MyOrderCancelTypeBean>> observable = service.getordercanceltype(appToken,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<MyOrderCancelTypeBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 取消订单
     * @param appToken appToken
     * @param order_no
     * @param order_type
     * @param cancel_type
     */
    public void setmyorderremove(Subscriber<Result> subscriber, String appToken, String order_no, int order_type, String cancel_type) {
        // order_no, the int order_type and the string cancel_type sit between the version and
        // "android"; the outcome is only a Result.
        Observable<Result> observable = service.setmyorderremove(appToken,OrderApplication.versionName,
                            order_no,order_type,cancel_type,"android")
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 删除订单
     * @param appToken appToken
     * @param order_no
     * @param order_type
     */
    public void setmycancelorderdelete(Subscriber<Result> subscriber, String appToken, String order_no, int order_type) {
        // Same shape as setmyorderremove without cancel_type.
        Observable<Result> observable = service.setmycancelorderdelete(appToken,OrderApplication.versionName,
                            order_no,order_type,"android")
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 确认收货
     * @param appToken appToken
     * @param order_no
     * @param order_type
     */
    public void setmyorderconfirmreceipt(Subscriber<Result> subscriber, String appToken, String order_no, int order_type) {
        // Same argument order as setmycancelorderdelete: token, version, order_no, order_type,
        // "android".
        Observable<Result> observable = service.setmyorderconfirmreceipt(appToken,OrderApplication.versionName,
                            order_no,order_type,"android")
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 一键领取
     * @param appToken appToken
     * @param active_id 活动id
     */
    public void yijianGet(Subscriber<Result> subscriber, String appToken, String active_id) {
        // active_id follows the version; the claim result is a bare Result.
        Observable<Result> observable = service.yijianGet(appToken,OrderApplication.versionName,active_id,"android")
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 每个优惠券信息
     * @param appToken appToken
     * @param coupon_id 优惠券id
     */
    public void getYHQInfoData(Subscriber<YHQInfoBean> subscriber, String appToken, String coupon_id) {
        // coupon_id follows the version, and "android" comes last.
        Observable<YHQInfoBean> observable = service.getYHQInfoData(appToken,OrderApplication.versionName,coupon_id,"android")
                .map(new HttpResultFunc<YHQInfoBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 退货申请详情
     * @param appToken appToken
     * @param soid
     */
    public void getreturngoodsapplydetails(Subscriber<GoodsReturnApplyDetailBean> subscriber, String appToken, String soid) {
        // soid follows the version; the application details decode into a
        // GoodsReturnApplyDetailBean.
        Observable<GoodsReturnApplyDetailBean> observable = service.getreturngoodsapplydetails(appToken,OrderApplication.versionName,soid,"android")
                .map(new HttpResultFunc<GoodsReturnApplyDetailBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 退货申请点击提交
     * @param appToken appToken
     * @param soid
     * @param goods_jdoc
     * @param reason
     * @param reason_type
     * @param pics
     * @param _r
     */
    public void returngoodapply(Subscriber<Result> subscriber, String appToken, String soid, String goods_jdoc,
                                String reason, int reason_type, String pics, int _r) {
        // Six caller values sit between the version and "android". goods_jdoc and pics are passed
        // as strings exactly as the caller built them, and reason_type is an int.
        Observable<Result> observable = service.returngoodapply(appToken,OrderApplication.versionName,
                soid, goods_jdoc,reason,reason_type,pics,_r,"android")
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 查询物流信息
     * @param appToken
     * @param order_no
     */
    public void checkLogistics(RequestSubsciber<List<OrderStateBean>> subsciber, String appToken, String order_no) {
        // Uses the version-second order, with order_no before "android"; each OrderStateBean in
        // the list is one entry the server returns.
        Observable<List<OrderStateBean>> observable = service.checkLogistics(appToken,OrderApplication.versionName,
                order_no,"android")
                .map(new HttpResultFunc<List<OrderStateBean>>());
        toSubscribe(observable,subsciber);
    }

    /**
     * 首页广告获取
     * @param uid uid
     * @param positions [ "home_top_ads","home_category_ads"]
     */
    public void getGuanGaoData(Subscriber<HomeGuangGaoBean> subscriber, String uid, String positions) {
        // Sends uid rather than an app token. positions is a single string, so a list of slots has
        // to be pre-serialized by the caller, as the bracketed example above shows.
        Observable<HomeGuangGaoBean> observable = service.getGuanGaoData(uid,positions,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<HomeGuangGaoBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 首页商家专区
     * @param appToken
     */
    public void getshangjiazhuanqumore(Subscriber<List<HomeShopergoodsBean>> subscriber, String appToken){
        // Token, "android", version only; returns merchant entries as HomeShopergoodsBean.
        Observable<List<HomeShopergoodsBean>> observable = service.getshangjiazhuanqumore(appToken,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<HomeShopergoodsBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 待支付去支付
     * @param appToken
     * @param order_no 订单号
     */
    public void gotoPay(Subscriber<PayBean> subscriber, String appToken, String order_no) {
        // Sends the same "az_app_order" literal as payCartGoods, but for an existing order
        // identified by order_no.
        Observable<PayBean> observable = service.gotoPay(appToken, "az_app_order",order_no, "android",OrderApplication.versionName)
                .map(new HttpResultFunc<PayBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 全部订单再次购买
     * @param appToken
     * @param order_no 订单号
     */
    public void reBuyGoods(Subscriber<Result> subscriber, String appToken, String order_no) {
        // order_no follows the token; success is signalled only by the Result.
        Observable<Result> observable = service.reBuyGoods(appToken, order_no,"android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 删除购物车商品
     * @param appToken
     * @param goods_id 商品id
     */
    public void deleteCartGoods(Subscriber<Result> subscriber, String appToken, String goods_id) {
        // goods_id is forwarded as a single string between the token and "android".
        Observable<Result> observable = service.deleteCartGoods(appToken, goods_id,
                "android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 商品进货
     * @param appToken
     * @param order_items 商品信息
     * @param settlement_status 是否结款，wait_settle_account带结算,no_need_settle_account有商品不需要结算
     *                          paid已结算
     * @param spid 供应商id
     */
    public void getShopRestockAdd(Subscriber<OrderItemsBean> subscriber, String appToken, String order_items, String settlement_status, String spid) {
        // order_items, settlement_status and spid go through unchanged. settlement_status must be
        // one of the literal strings listed above, for example "paid".
        Observable<OrderItemsBean> observable = service.getShopRestockAdd(appToken, order_items,settlement_status,
                spid, "android", OrderApplication.versionName)
                .map(new HttpResultFunc<OrderItemsBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 修改登录密码
     * @param appToken
     */
    public void getResetPassword(Subscriber<OrderItemsBean> subscriber, String appToken) {
        // Token, "android", version only; the reply is decoded as OrderItemsBean, the same type
        // getShopRestockAdd returns.
        Observable<OrderItemsBean> observable = service.getResetPassword(appToken,
                "android", OrderApplication.versionName)
                .map(new HttpResultFunc<OrderItemsBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 重设支付密码
     * @param appToken appToken
     */
    public void getResetPayPassword(Subscriber<OrderItemsBean> subscriber, String appToken) {
        // Same shape and result type as getResetPassword.
        Observable<OrderItemsBean> observable = service.getResetPayPassword(appToken,
                "android", OrderApplication.versionName)
                .map(new HttpResultFunc<OrderItemsBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 订单详情
     * @param appToken
     * @param order_no 订单号
     */
    public void getOrderInfoData(Subscriber<OrderInfoBean> subscriber, String appToken, String order_no) {
        // Version-second order, with order_no before "android".
        Observable<OrderInfoBean> observable = service.getOrderInfoData(appToken, OrderApplication.versionName,
                order_no,"android")
                .map(new HttpResultFunc<OrderInfoBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 商品进货搜索商品
     * @param appToken appToken
     * @param keywords 关键字
     */
    public void getGoodsSearch(Subscriber<List<GoodsSearchBean>> subscriber, String appToken, String keywords) {
        // keywords follows the token and is sent as given, before "android" and the version.
        Observable<List<GoodsSearchBean>> observable = service.getGoodsSearch(appToken, keywords,
                "android", OrderApplication.versionName)
                .map(new HttpResultFunc<List<GoodsSearchBean>>());
        toSubscribe(observable,subscriber);
    }


    /**
     * Sends goods_id with the token, "android" and version to ApiService.getUpdateShelf and
     * reports only a Result.
     */
    public void getUpdateShelf(Subscriber<Result> subscriber, String appToken, String goods_id) {
        Observable<Result> observable = service.getUpdateShelf(appToken, goods_id,
                "android", OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 评价订单提交
     * @param soid 订单id
     * @param content 评价内容
     * @param goods_desc_fitness 描述相符
     * @param goods_goodness 商品质量
     * @param delivery_speed 配送速度
     * @param delivery_attitude 业务态度
     */
    public void commitComment(RequestSubsciber<Result> subsciber, String appToken, String soid, String content, int goods_desc_fitness,
                              int goods_goodness, int delivery_speed, int delivery_attitude) {
        // Calls ApiService.setEvaluateOrderDetail. The four ratings are ints sent in the order
        // fitness, goodness, speed, attitude, for example 5, 5, 4, 5; swapping any two would score
        // the wrong category.
        Observable<Result> observable = service.setEvaluateOrderDetail(appToken,
                        soid, content, goods_desc_fitness, goods_goodness,
                        delivery_speed, delivery_attitude,"android",OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subsciber);
    }

    /**
     * 评价订单详情
     * @param soid 订单id
     */
    public void getComment(RequestSubsciber<EvaluateOrderBean> subsciber, String appToken, String soid) {
        // Calls ApiService.getEvaluateOrderDetail with soid between the token and "android".
        Observable<EvaluateOrderBean> observable = service.getEvaluateOrderDetail(appToken, soid,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<EvaluateOrderBean>());
        toSubscribe(observable, subsciber);
    }

    /**
     * 优惠套餐
     */
    public void getPromotionMealData(RequestSubsciber<List<GoodsBean>> subscriber) {
        // Reads the token from PreferenceUtils at call time instead of taking it as a parameter,
        // and sends no "android" tag.
        Observable<List<GoodsBean>> observable = service.getPromotionMealData(PreferenceUtils.getInstance().getAppToken(), OrderApplication.versionName).map(new HttpResultFunc<List<GoodsBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 满减订货列表
     * @param subscriber
     * @param appToken
     */
    public void getManjian(Subscriber<List<FullCutBean>> subscriber,String appToken) {
        // Only the token and version are sent; there is no "android" tag.
        Observable<List<FullCutBean>> observable = service.getManjian(appToken, OrderApplication.versionName)
                .map(new HttpResultFunc<List<FullCutBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 商品列表
     * @param subscriber
     * @param appToken appToken
     * @param aid 满减id
     */
    public void getManjianInfo(Subscriber<FullInfoBean> subscriber,
                               String appToken,String aid) {
        // aid sits between the token and version. getManjianInfoList below takes the same
        // arguments but decodes a list instead of a single FullInfoBean.
        Observable<FullInfoBean> observable = service.getManjianInfo(appToken,
                        aid, OrderApplication.versionName)
                .map(new HttpResultFunc<FullInfoBean>());
        toSubscribe(observable,subscriber);
    }

    public void getManjianInfoList(Subscriber<List<FullInfoListBean>> subscriber,
                                   String appToken,String aid) {
        // Same arguments as getManjianInfo, decoded into a List<FullInfoListBean>.
        Observable<List<FullInfoListBean>> observable = service.getManjianInfoList(appToken,
                        aid, OrderApplication.versionName)
                .map(new HttpResultFunc<List<FullInfoListBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 改变购物车选中状态
     * @param subscriber
     * @param appToken
     * @param cartID 购物车id
     */
    public void changeCartGoodSelect(Subscriber<Result> subscriber,
                                     String appToken,String cartID) {
        // cartID sits between the token and "android"; the new selection state is not returned,
        // only a Result.
        Observable<Result> observable = service.changeCartGoodSelect(appToken,
                        cartID,"android",OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 改变全部的购物车选中状态
     * @param subscriber
     * @param appToken
     * @param cartIDs 购物车id
     */
    public void changeAllCartGoodSelect(Subscriber<Result> subscriber,
                                        String appToken,String cartIDs) {
        // cartIDs is one string carrying every id to toggle, in the same slot getCartGoodNum
        // leaves empty and changeCartGoodSelect uses for a single id.
        Observable<Result> observable = service.changeAllCartGoodSelect(appToken,
                        cartIDs,"android",OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 商家收藏
     * @param subscriber
     * @param appToken
     */
    public void getshangjiashoucang(Subscriber<List<HomeShopergoodsBean>> subscriber,String appToken){
        // Token, "android", version only, decoded into the same HomeShopergoodsBean type as
        // getshangjiazhuanqumore.
        Observable<List<HomeShopergoodsBean>> observable = service.getshangjiashoucang(appToken,"android",OrderApplication.versionName)
                .map(new HttpResultFunc<List<HomeShopergoodsBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 关注商家
     * @param subscriber
     * @param appToken appToken
     * @param bid  商品id
     */
    public void getShopFollow(Subscriber<Result> subscriber, String appToken, String bid) {
        // Token, bid and version only, with no "android" tag; getShopCancelFollow takes the
        // identical arguments.
        Observable<Result> observable = service.getShopFollow(appToken,bid, OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 取消关注商家
     * @param subscriber
     * @param appToken appToken
     * @param bid  商品id
     */
    public void getShopCancelFollow(Subscriber<Result> subscriber, String appToken, String bid) {
        // Same three arguments as getShopFollow, sent to the cancel endpoint.
        Observable<Result> observable = service.getShopCancelFollow(appToken,bid, OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 商家详情
     * @param subscriber
     * @param appToken appToken
     * @param  business_id 商家id
     */
    public void getBusinessInfo(Subscriber<BusinessInfoBean> subscriber, String appToken, String business_id) {
        // business_id between the token and version, with no "android" tag.
        Observable<BusinessInfoBean> observable = service.getBusinessInfo(appToken,business_id, OrderApplication.versionName)
                .map(new HttpResultFunc<BusinessInfoBean>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 优惠券列表
     * @param subscriber
     * @param appToken appToken
     */
    public void getNewCouponList(Subscriber<List<GetNowTicketBean>> subscriber, String appToken) {
        // Token and version only; the list decodes into GetNowTicketBean items.
        Observable<List<GetNowTicketBean>> observable = service.
                getNewCouponList(appToken,OrderApplication.versionName)
                .map(new HttpResultFunc<List<GetNowTicketBean>>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 领取优惠券
     * @param subscriber
     * @param appToken appToken
     * @param  cpid  优惠券id
     */
    public void getGainCoupon(Subscriber<Result> subscriber, String appToken, String cpid) {
        // cpid between the token and version; the claim outcome is a bare Result.
        Observable<Result> observable = service.getGainCoupon(appToken, cpid, OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 动态 列表
     * @param subscriber
     * @param appToken appToken
     * @param  type 1.全部2.库存变动.3促销活动 4.新闻消息
     */
    public void getList(Subscriber<List<MovementBean>> subscriber, String appToken, String type) {
        // Always sends the int 2 between type and the version; callers cannot change that value.
        Observable<List<MovementBean>> observable = service.getList(appToken, type, 2,OrderApplication.versionName)
                .map(new HttpResultFunc<List<MovementBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 忘记密码发送验证码
     */
    public void sendCode(Subscriber<Result> subscriber, String mobile) {
        // Sends no token, only the mobile number and version; checkCode below follows the same
        // pattern with the code added.
        Observable<Result> observable = service.sendCode(mobile, OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 忘记密码检验验证码
     */
    public void checkCode(Subscriber<Result> subscriber, String mobile, String verify) {
        // mobile and verify are forwarded as typed, followed by the version.
        Observable<Result> observable = service.checkCode(mobile, verify, OrderApplication.versionName)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 获取店铺地址信息
     * @param appToken
     * @param sid 地址id
     */
    public void getAddrInfo(Subscriber<List<AddrManagerBean>> subscriber, String appToken, String sid) {
        // sid follows the token, then "android" and the version.
        Observable<List<AddrManagerBean>> observable = service.getAddrInfo(appToken, sid, "android",
                OrderApplication.versionName)
                .map(new HttpResultFunc<List<AddrManagerBean>>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 请求省
     */
    public void getProvice(Subscriber<List<AddressBean>> subscriber) {
        // The token comes from PreferenceUtils when the call is made; only it and the version are
        // sent.
        Observable<List<AddressBean>> observable = service.getProvice(PreferenceUtils.getInstance().getAppToken(),
                                OrderApplication.versionName)
                .map(new HttpResultFunc<List<AddressBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 请求城市
     */
    public void getCity(Subscriber<List<AddressBean>> subscriber,String province_id) {
        // province_id goes last, after the version, using the stored token.
        Observable<List<AddressBean>> observable = service.getCity(PreferenceUtils.getInstance().getAppToken(),
                        OrderApplication.versionName,province_id)
                .map(new HttpResultFunc<List<AddressBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 请求区
     */
    public void getDistrict(Subscriber<List<AddressBean>> subscriber,String city_id) {
        // Same pattern as getCity, with city_id last.
        Observable<List<AddressBean>> observable = service.getDistrict(PreferenceUtils.getInstance().getAppToken(),
                        OrderApplication.versionName,city_id)
                .map(new HttpResultFunc<List<AddressBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 提交地址，店铺id取自本地保存的sid
     * @param subscriber subscriber
     * @param contact  联系人
     * @param name
     * @param province 省
     * @param city 市
     * @param district 区
     * @param address 地址
     */
    public void saveAddress(Subscriber<Result> subscriber, String contact,
                            String name, String province,
                            String city,String district,
                            String address) {
        // The token and sid both come from PreferenceUtils when the call is made, with sid third,
        // ahead of the six address fields. No "android" tag is sent.
        Observable<Result> observable = service.saveAddress( PreferenceUtils.getInstance().getAppToken(),
                OrderApplication.versionName,PreferenceUtils.getInstance().getSid(), contact, name,
                province,city,district,address)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 团购列表信息
     * @param subscriber
     * @param type all-全部，wait-未开团
     */
    public void getGroupPurchaseDatas(Subscriber<List<GroupPurchaseBean>> subscriber,String type) {
        // Uses the stored token, then version, "android" and the type string.
        Observable<List<GroupPurchaseBean>> observable = service.getGroupPurchaseDatas(
                PreferenceUtils.getInstance().getAppToken(), OrderApplication.versionName,
                "android",type)
                .map(new HttpResultFunc<List<GroupPurchaseBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 团购商品详情信息
     * @param subscriber
     * @param gpid  拼团id
     */
    public void getGroupPurchaseInfoData(Subscriber<GroupPurchaseInfoBean> subscriber, String gpid) {
        // gpid goes last, after "android", with the stored token first.
        Observable<GroupPurchaseInfoBean> observable = service.getGroupPurchaseInfoData(
                PreferenceUtils.getInstance().getAppToken(),
                OrderApplication.versionName,
                "android",gpid)
                .map(new HttpResultFunc<GroupPurchaseInfoBean>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 团购商品订单页面信息
     * @param subscriber
     * @param gpid  拼团id
     * @param num 商品数量
     */
    public void getGroupPurchaseOrderData(Subscriber<GroupPurchaseOrderBean> subscriber,String num, String gpid) {
        // The method takes num before gpid and forwards them in that same order after "android".
        Observable<GroupPurchaseOrderBean> observable = service.getGroupPurchaseOrderData(
                PreferenceUtils.getInstance().getAppToken(),
                OrderApplication.versionName,
                "android",num,gpid)
                .map(new HttpResultFunc<GroupPurchaseOrderBean>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 团购订单提交
     * @param subscriber subscriber
     * @param pay_place 付款方式
     * @param gpid  商品id
     * @param num 商品数量
     * @param bid 供应商id
     * @param notify_flag 是否接收推送
     */
    public void getGroupPurchaseSubmitData(Subscriber<GropuPurchaseSubmitBean> subscriber, String pay_place,
                                           String gpid, String num, String bid,
                                           boolean notify_flag,int receive_time_type,String note) {
        // Ten values in all: the stored token, version and "android", then pay_place, gpid, num,
        // bid, the boolean notify_flag, the int receive_time_type and note, in the order
        // ApiService.getGroupPurchaseSubmitData expects.
        Observable<GropuPurchaseSubmitBean> observable = service.getGroupPurchaseSubmitData(
                PreferenceUtils.getInstance().getAppToken(),
                OrderApplication.versionName,
                "android",pay_place,gpid,num, bid, notify_flag, receive_time_type, note)
                .map(new HttpResultFunc<GropuPurchaseSubmitBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 当前最新的秒杀
     * @param subscriber
     */
    public void getCurrentSeckillDatas(Subscriber<List<CurrentSeckillBean>> subscriber) {
        // Sends only the stored token, with no version or "android" tag, unlike the other seckill
        // calls.
        Observable<List<CurrentSeckillBean>> observable = service.getCurrentSeckillDatas(
                PreferenceUtils.getInstance().getAppToken())
                .map(new HttpResultFunc<List<CurrentSeckillBean>>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 每个时段对应秒杀
     * @param subscriber
     */
    public void getSeckillDatas(Subscriber<SeckillBean> subscriber, String hour) {
        // hour is forwarded as a string after "android".
        Observable<SeckillBean> observable = service.getSeckillDatas(
                PreferenceUtils.getInstance().getAppToken(),
                OrderApplication.versionName,
                "android",hour)
                .map(new HttpResultFunc<SeckillBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 秒杀商品详情信息
     * @param subScriber
     * @param skid  秒杀商品id
     */
    public void getSeckillInfoData(Subscriber<SeckillInfoBean> subScriber,String skid) {
        // skid goes last, after the stored token, version and "android".
        Observable<SeckillInfoBean> observable = service.getSeckillInfoData(
                PreferenceUtils.getInstance().getAppToken(),
                OrderApplication.versionName,
                "android",skid)
                .map(new HttpResultFunc<SeckillInfoBean>());
        toSubscribe(observable,subScriber);
    }


    /**
     * 获取时间戳
     */
    public void getTimestamp(Subscriber<Long> subscriber) {
        // Token and version only; HttpResultFunc unwraps the response into a Long.
        Observable<Long> observable = service.getTimeStamp(
                PreferenceUtils.getInstance().getAppToken(),OrderApplication.versionName)
                .map(new HttpResultFunc<Long>());
        toSubscribe(observable,subscriber);
    }


    /**
     * 秒杀商品订单页面信息
     * @param subscriber
     * @param num 商品数量
     * @param skid 秒杀商品id
     */
    public void getSeckillOrderData(Subscriber<SeckillOrderBean> subscriber,String num, String skid) {
        // Mirrors getGroupPurchaseOrderData: num then skid after "android".
        Observable<SeckillOrderBean> observable = service.getSeckillOrderData(
                PreferenceUtils.getInstance().getAppToken(),
                OrderApplication.versionName,
                "android",num,skid)
                .map(new HttpResultFunc<SeckillOrderBean>());
        toSubscribe(observable,subscriber);
    }

    /**
     * 秒杀订单提交
     * @param subscriber subscriber
     * @param pay_place 付款方式（在线必须为az_app_order）
     * @param skid  秒杀商品id
     * @param num 商品数量
     * @param bid 供应商id
     * @param notify_flag 送达前通知
     * @param receive_time_type 送达时间类型(0周一至周日；1周一至周五；2周末双休)
     */
    public void getSeckillSubmitData(Subscriber<SeckillSubmitBean> subscriber, String pay_place,
                                     String skid, String num, String bid,
                                     boolean notify_flag,int receive_time_type,String note) {
        // Same ten-value layout as getGroupPurchaseSubmitData with skid in place of gpid.
        // receive_time_type takes 0, 1 or 2 as documented above.
        Observable<SeckillSubmitBean> observable = service.getSeckillSubmitData(
                PreferenceUtils.getInstance().getAppToken(),
                OrderApplication.versionName,
                "android",pay_place,skid, num, bid,
                notify_flag, receive_time_type, note)
                .map(new HttpResultFunc<SeckillSubmitBean>());
        toSubscribe(observable,subscriber);
    }
    /**
     * 订单搜索
     */
    public void getShearchOrderData(Subscriber<SearchOrderBean> subscriber, String apptoken, String start_time, String end_time,
                                    int filte_type, String search_order, int count, int page){
        // Forwards to ApiService.getSearchOrderData with no "android" tag. start_time and end_time
        // are strings, and filte_type, count and page are ints, placed after the token and
        // version.
        Observable observable = service.getSearchOrderData(apptoken,OrderApplication.versionName,
                        start_time,end_time,filte_type,search_order,count,page)
                .map(new HttpResultFunc<SearchOrderBean>());
        toSubscribe(observable,subscriber);
    }

}
