/*
 * Declares the Retrofit HTTP interface for the ordering app. It covers login and SMS codes,
 * addresses, goods and categories, cart, orders and returns, coupons and activities, cashier
 * payments and bank cards, balance, seckill and group purchases. Every method except the image
 * upload posts a form-urlencoded body built from its @Field parameters, in parameter order. Each
 * method returns an RxJava 1 Observable of either HttpResult<T> around a bean or a plain Result. A
 * Retrofit instance with an RxJava call adapter and a matching converter must build the
 * implementation, and that instance's base URL is where the paths resolve. The interface holds no
 * state of its own, so calls are independent unless the server links them.
 */
package so.sao.android.ordergoods.http;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

import so.sao.android.ordergoods.acount.bean.ApplyrechargeOrderBean;
import so.sao.android.ordergoods.acount.bean.BalanceinfoBean;
import so.sao.android.ordergoods.acount.bean.RechargeUsercenterBean;
import so.sao.android.ordergoods.acount.bean.RechargewithdrawalsBean;
import so.sao.android.ordergoods.acount.bean.TixianBean;
import so.sao.android.ordergoods.bank.bean.BankcardBean;
import so.sao.android.ordergoods.bank.bean.BindBankBean;
import so.sao.android.ordergoods.bank.bean.ManagerBean;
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
import so.sao.android.ordergoods.home.bean.JifenliushuiBean;
import so.sao.android.ordergoods.home.bean.YouHuiInfoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.home.bean.YueliushuiBean;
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
import so.sao.android.ordergoods.pay.bean.PayDetailBean;
import so.sao.android.ordergoods.pay.bean.PayOrderBean;
import so.sao.android.ordergoods.pay.bean.PaysBean;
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

/**
 * Callers match arguments by position, and the position of version, _from and the session key
 * differs from method to method. For example, login takes version second, while getYouHuiInfo
 * takes it last. Swapping two String arguments still compiles but sends each value under the wrong
 * key.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("user/mobile_login")//用户登录
    Observable<HttpResult<LoginBean>> login(@Field("appkey") String appkey, @Field("version") String version, @Field("username") String username
            , @Field("password") String password, @Field("_from") String _from);

    /**
     * The phone argument goes out under the form key mobile. This is the same key checkCode uses,
     * so both calls must get the same number for the server to match the code to it.
     */
    @FormUrlEncoded
    @POST("user/send_verify")//获取验证码
    Observable<Result> sendCode(@Field("mobile") String phone, @Field("version") String version);

    /**
     * Sends the number and the code the user typed. The reply is decoded as a plain Result, with
     * no bean type bound to it.
     */
    @FormUrlEncoded
    @POST("user/check_verify")//校验验证码
    Observable<Result> checkCode(@Field("mobile") String phone, @Field("verify") String verify, @Field("version") String version);

    /**
     * The body carries only the session, source and version keys, with no password value. The
     * reply is bound to OrderItemsBean, the same bean getShopRestockAdd and getResetPayPassword
     * use.
     */
    @FormUrlEncoded
    @POST("shop/reset_password")//修改密码
    Observable<HttpResult<OrderItemsBean>> getResetPassword(@Field("apptoken") String apptoken, @Field("_from") String from, @Field("version") String version);

    @FormUrlEncoded
    @POST("shop/reset_pay_password")//修改支付密码
    Observable<HttpResult<OrderItemsBean>> getResetPayPassword(@Field("apptoken") String apptoken, @Field("_from") String from, @Field("version") String version);

    /**
     * This is one of three methods posting to activity/getlist; homeyouhuijihe and getList are the
     * others. Here type and activity_type are ints, so Retrofit writes them as decimal text, e.g.
     * type 1 and activity_type 3 become type=1&activity_type=3.
     */
    @FormUrlEncoded
    @POST("activity/getlist")//优惠集合
    Observable<HttpResult<List<YouhuijiheBean>>> getYouHuiListData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                   @Field("type") int type, @Field("activity_type") int activity_type, @Field("_from") String from);

    /**
     * Posts to the same path as getYouHuiListData but sends type as a String and no activity_type
     * key at all. The server therefore sees a different field set for the same list.
     */
    @FormUrlEncoded
    @POST("activity/getlist")//首页优惠集合
    Observable<HttpResult<List<YouhuijiheBean>>> homeyouhuijihe(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                @Field("type") String type, @Field("_from") String _from);

    /**
     * The activity id goes under active_id, the key yijianGet also uses for claiming that
     * activity's coupons.
     */
    @FormUrlEncoded
    @POST("activity/getinfo")//优惠信息
    Observable<HttpResult<YouHuiInfoBean>> getYouHuiInfo(@Field("apptoken") String apptoken, @Field("active_id") String active_id,
                                                         @Field("_from") String _from, @Field("version") String version);

    /**
     * The coupon id goes under cpid, while getYHQInfoData sends a coupon id under coupon_id. The
     * two keys are not interchangeable.
     */
    @FormUrlEncoded
    @POST("coupon/gain_coupon")//优惠券领取
    Observable<Result> getGainCoupon(@Field("apptoken") String apptoken, @Field("cpid") String cpid, @Field("version") String version);

    /**
     * order_items is one String field, so any list the caller sends must already be serialized
     * into it. The form encoder percent-encodes reserved characters, e.g. a=1&b becomes a%3D1%26b,
     * so the value cannot split the body into extra fields.
     */
    @FormUrlEncoded
    @POST("shop/shop_restock_add")//重新进货
    Observable<HttpResult<OrderItemsBean>> getShopRestockAdd(@Field("apptoken") String apptoken, @Field("order_items") String order_items, @Field("settlement_status") String settlement_status,
                                                             @Field("spid") String spid, @Field("_from") String _from, @Field("version") String version);

    /**
     * Returns the top level of the address hierarchy; getCity and getDistrict return the lower
     * levels as the same AddressBean list type.
     */
    @FormUrlEncoded
    @POST("user/get_province")//获取省份数据
    Observable<HttpResult<List<AddressBean>>> getProvice(@Field("apptoken") String apptoken, @Field("version") String version);

    /**
     * Scoped by province_id. getDistrict is scoped the same way by city_id, so each level's list
     * depends on an id picked from the level above.
     */
    @FormUrlEncoded
    @POST("user/get_city")//获取城市数据
    Observable<HttpResult<List<AddressBean>>> getCity(@Field("apptoken") String apptoken, @Field("version") String version,
                                                      @Field("province_id") String province_id);

    @FormUrlEncoded
    @POST("user/get_area")//获取地区数据
    Observable<HttpResult<List<AddressBean>>> getDistrict(@Field("apptoken") String apptoken, @Field("version") String version,
                                                          @Field("city_id") String city_id);

    /**
     * Unlike most methods here, the source argument goes out under the key from, not _from.
     */
    @FormUrlEncoded
    @POST("user/address_info")//地址管理数据
    Observable<HttpResult<List<AddrManagerBean>>> getAddrInfo(@Field("apptoken") String apptoken, @Field("sid") String sid,
                                                              @Field("from") String from, @Field("version") String version);


    /**
     * Province, city and district are sent as separate String fields, next to the free-text
     * address. No source key is sent.
     */
    @FormUrlEncoded
    @POST("user/address_update")//保存地址
    Observable<Result> saveAddress(@Field("apptoken") String apptoken, @Field("version") String version, @Field("sid") String sid
            , @Field("contact") String contact, @Field("name") String name, @Field("province") String province
            , @Field("city") String city, @Field("district") String district, @Field("address") String address);

    /**
     * filte_type is an int written as decimal text. getReturnRecordList and getSearchOrderData use
     * the same key name.
     */
    @FormUrlEncoded
    @POST("shop/report_data")//营业报表
    Observable<HttpResult<BaobiaoBean>> getBaobiaoData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                       @Field("filte_type") int filte_type, @Field("_from") String from);

    /**
     * Text search sends the keyword field. getBarcodeSearchtData below searches by a scanned code
     * instead and returns a different bean list.
     */
    @FormUrlEncoded
    @POST("goods/goods_search")//商品搜索列表
    Observable<HttpResult<List<GoodsSearchBean>>> getGoodsSearch(@Field("apptoken") String apptoken, @Field("keyword") String keyword,
                                                                 @Field("_from") String _from, @Field("version") String version);

    /**
     * restock is sent as a String flag beside the barcode. The reply binds GoodsbarcodeSearchBean,
     * not the GoodsSearchBean of keyword search.
     */
    @FormUrlEncoded
    @POST("shop/barcode_search")//商品搜索列表(扫码返回数据)
    Observable<HttpResult<List<GoodsbarcodeSearchBean>>> getBarcodeSearchtData(@Field("apptoken") String apptoken, @Field("barcode") String barcode,
                                                                               @Field("restock") String restock, @Field("_from") String from, @Field("version") String version);

    @FormUrlEncoded
    @POST("business/businessinfo")//根据商家ID获取商家详情
    Observable<HttpResult<BusinessInfoBean>> getBusinessInfo(@Field("apptoken") String apptoken, @Field("business_id") String business_id, @Field("version") String version);

    /**
     * Takes no filter fields, so the reply depends only on the session sent.
     */
    @FormUrlEncoded
    @POST("shop/shop_supplier_list")//供应商列表
    Observable<HttpResult<List<GysNameBean>>> getGysListData(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    /**
     * No source key is sent. getManjianInfo and getManjianInfoList take the aid of one of these
     * activities.
     */
    @FormUrlEncoded
    @POST("manjian/activity")//满减活动列表
    Observable<HttpResult<List<FullCutBean>>> getManjian(@Field("apptoken") String apptoken, @Field("version") String version);

    @FormUrlEncoded
    @POST("discount/search_goods")//折扣活动商品列表
    Observable<HttpResult<List<GoodsBean>>> getPromotionMealData(@Field("apptoken") String apptoken, @Field("version") String version);

    @FormUrlEncoded
    @POST("manjian/activity_info")//满减活动详情
    Observable<HttpResult<FullInfoBean>> getManjianInfo(@Field("apptoken") String apptoken, @Field("aid") String aid, @Field("version") String version);

    @FormUrlEncoded
    @POST("manjian/search_goods")//满减活动包含商品列表
    Observable<HttpResult<List<FullInfoListBean>>> getManjianInfoList(@Field("apptoken") String apptoken, @Field("aid") String aid, @Field("version") String version);

    /**
     * goods_jdoc is sent as a single String, so the caller serializes all changed goods data into
     * it. getReturnGoodApply reuses the same key name.
     */
    @FormUrlEncoded
    @POST("shop/update_shelf")//修改商品信息
    Observable<Result> getUpdateShelf(@Field("apptoken") String apptoken, @Field("goods_jdoc") String goods_jdoc, @Field("_from") String _from, @Field("version") String version);

    /**
     * Cancelling and following (next method) send identical fields; only the path decides which
     * action the server takes.
     */
    @FormUrlEncoded
    @POST("shop/shop_cancel_follow")//取消关注商家
    Observable<Result> getShopCancelFollow(@Field("apptoken") String apptoken, @Field("bid") String bid, @Field("version") String version);

    @FormUrlEncoded
    @POST("shop/shop_follow")//关注商家
    Observable<Result> getShopFollow(@Field("apptoken") String apptoken, @Field("bid") String bid, @Field("version") String version);

    /**
     * From here through getTimeStamp, the session travels under the key token instead of apptoken.
     * Passing an apptoken value here still sends it under token.
     */
    @FormUrlEncoded
    @POST("mobile/shop/getManagerInfo")//云闪付获取基本信息
    Observable<HttpResult<ManagerBean>> getManagerInfo(@Field("token") String token, @Field("_from") String _from, @Field("version") String version);

    /**
     * The payload decodes straight to a Boolean rather than to a bean.
     */
    @FormUrlEncoded
    @POST("shop/checkInfo")//云闪付获取基本信息是否完整
    Observable<HttpResult<Boolean>> isneedinputmessage(@Field("token") String token, @Field("_from") String _from, @Field("version") String version);

    /**
     * Card holder, id number, card number and reserved phone go out as separate fields.
     * checkCodeBank then submits an SMS code with a serialNo.
     */
    @FormUrlEncoded
    @POST("mobile/cashier/bankcard/bandle")//绑定银行卡
    Observable<HttpResult<BindBankBean>> bindBankCard(@Field("token") String token, @Field("cardholderName") String cardholderName, @Field("cardholderID") String cardholderID
            , @Field("cardNo") String cardNo, @Field("reserveTelephone") String reserveTelephone, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("mobile/shop/getBankcardsBind")//获取银行卡列表
    Observable<HttpResult<List<BankcardBean>>> getBankCardList(@Field("token") String token, @Field("_from") String _from, @Field("version") String version);

    /**
     * Sends serialNo together with the smsCode. The server pairs the code with a pending bind
     * through this value.
     */
    @FormUrlEncoded
    @POST("mobile/cashier/bankcard/checkCode")//绑定三方验证码验证
    Observable<Result> checkCodeBank(@Field("token") String token, @Field("serialNo") String serialNo
            , @Field("smsCode") String smsCode, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("mobile/shop/deleteBankCard")//删除银行卡
    Observable<Result> deleteBankCard(@Field("token") String token, @Field("id") String id, @Field("_from") String _from, @Field("version") String version);

    /**
     * The order id goes under id. Every cashier trade call below keys its order by this same
     * field.
     */
    @FormUrlEncoded
    @POST("mobile/cashier/trade/detail")//获取订单的基本信息
    Observable<HttpResult<PayDetailBean>> getPayOrderDetail(@Field("token") String token, @Field("id") String id, @Field("_from") String _from, @Field("version") String version);

    /**
     * channel is an int written as decimal text, and extra is passed through as given. Unlike most
     * cashier calls, no _from key is sent.
     */
    @FormUrlEncoded
    @POST("mobile/cashier/trade/pay")//支付宝/微信扫描
    Observable<HttpResult<PaysBean>> payMoney(@Field("token") String token, @Field("id") String id, @Field("channel") int channel, @Field("extra") String extra, @Field("version") String version);

    @FormUrlEncoded
    @POST("mobile/cashier/trade/payYeDai")//余额代付成功（待审核）
    Observable<Result> payYeDai(@Field("token") String token, @Field("id") String id, @Field("_from") String _from, @Field("version") String version);

    /**
     * Sends card_no and password along with the order id.
     */
    @FormUrlEncoded
    @POST("mobile/cashier/trade/payDaiShou")//银行代收成功（待审核）
    Observable<Result> payDaiShou(@Field("token") String token, @Field("id") String id, @Field("card_no") String card_no
            , @Field("password") String password, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("mobile/user/get/balance_info")//获取余额信息
    Observable<HttpResult<BalanceinfoBean>> getbalanceinfo(@Field("token") String token, @Field("_from") String _from, @Field("version") String version);


    /**
     * Besides the order id, sends the password supplied by the caller. Parameter order here is
     * token, password, id, which differs from payDaiShou.
     */
    @FormUrlEncoded
    @POST("mobile/cashier/trade/payBalance")//余额代付成功
    Observable<Result> payBalance(@Field("token") String token, @Field("password") String password, @Field("id") String id
            , @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("mobile/cashier/trade/payCashDelivery")//现金代付成功
    Observable<Result> payCashDelivery(@Field("token") String token, @Field("id") String id, @Field("_from") String _from, @Field("version") String version);

    /**
     * barCode carries the scanned payment code. As with payMoney, no _from key is sent.
     */
    @FormUrlEncoded
    @POST("mobile/cashier/trade/payHeBao")//收银台和富比扫一扫
    Observable<Result> payHeBao(@Field("token") String token, @Field("id") String id, @Field("barCode") String barCode, @Field("version") String version);

    /**
     * The Alipay and WeChat submit calls below send the same four fields and both decode
     * PayOrderBean; only the path differs.
     */
    @FormUrlEncoded
    @POST("mobile/cashier/trade/payAliApp")//支付宝支付提交
    Observable<HttpResult<PayOrderBean>> submitAliPay(@Field("token") String token, @Field("id") String id, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("mobile/cashier/trade/payWxApp")//微信支付提交
    Observable<HttpResult<PayOrderBean>> submitWxPay(@Field("token") String token, @Field("id") String id, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("mobile/user/metadata")//账户充值页面
    Observable<HttpResult<RechargewithdrawalsBean>> getrchargewithdrawals(@Field("token") String token, @Field("_from") String _from, @Field("version") String version);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL. With a base URL whose path is /api/, the request goes to
     * /mobile/user/withdraw, not /api/mobile/user/withdraw. amount is sent as a String.
     */
    @FormUrlEncoded
    @POST("/mobile/user/withdraw")//账户提现申请
    Observable<HttpResult<TixianBean>> gettixina(@Field("token") String token, @Field("amount") String amount, @Field("_from") String _from, @Field("version") String version);

    /**
     * The argument order is token, pay_place, version, amount, _from. Here version sits in the
     * middle, not at the end.
     */
    @FormUrlEncoded
    @POST("user/trade/recharge")//申请充值订单
    Observable<HttpResult<ApplyrechargeOrderBean>> applyrechargeorder(@Field("token") String token, @Field("pay_place") String pay_place, @Field("version") String version, @Field("amount") String amount, @Field("_from") String _from);

    @FormUrlEncoded
    @POST("user/center")//会员中心
    Observable<HttpResult<RechargeUsercenterBean>> getusercenter(@Field("token") String token, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("user/point/list")//积分流水
    Observable<HttpResult<List<JifenliushuiBean>>> getJiFenData(@Field("token") String token, @Field("_from") String _from, @Field("version") String version);

    /**
     * query is passed through as one String filter field.
     */
    @FormUrlEncoded
    @POST("user/search/billing")//余额流水
    Observable<HttpResult<List<YueliushuiBean>>> getYueData(@Field("token") String token, @Field("version") String version, @Field("query") String query, @Field("_from") String _from);

    /**
     * The payload decodes to a Long with no wrapper bean. No source key is sent.
     */
    @FormUrlEncoded
    @POST("user/getTimestamp")//获取系统时间
    Observable<HttpResult<Long>> getTimeStamp(@Field("token") String token, @Field("version") String version);

    @FormUrlEncoded
    @POST("myorder/order_detail")//订单详情
    Observable<HttpResult<OrderInfoBean>> getOrderInfoData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                           @Field("order_no") String order_no, @Field("_from") String _from);

    /**
     * time is a String field that filters the coupon list.
     */
    @FormUrlEncoded
    @POST("coupon/couponList")//优惠券列表
    Observable<HttpResult<List<CouponBean>>> getCouponListData(@Field("apptoken") String apptoken, @Field("time") String time, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("coupon/coupon_info")//优惠券详情
    Observable<HttpResult<YHQInfoBean>> getYHQInfoData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                       @Field("coupon_id") String coupon_id, @Field("_from") String _from);

    /**
     * order_type, count and page are ints written as decimal text. For example, order_type 0,
     * count 10 and page 2 send order_type=0&count=10&page=2.
     */
    @FormUrlEncoded
    @POST("myorder/orderinfo")//我的订单列表
    Observable<HttpResult<MyOrderDataBean>> getmyorderlist(@Field("apptoken") String apptoken, @Field("version") String version,
                                                           @Field("order_type") int order_type, @Field("count") int count, @Field("page") int page, @Field("_from") String _from);

    @FormUrlEncoded
    @POST("myorder/cancel_type")//取消订单获取原因
    Observable<HttpResult<List<MyOrderCancelTypeBean>>> getordercanceltype(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    /**
     * Both this method and setmycancelorderdelete post to myorder/remove. Only this one adds
     * cancel_type, the reason, which getordercanceltype supplies as options.
     */
    @FormUrlEncoded
    @POST("myorder/remove")//取消订单提交
    Observable<Result> setmyorderremove(@Field("apptoken") String apptoken, @Field("version") String version,
                                        @Field("order_no") String order_no, @Field("order_type") int order_type, @Field("cancel_type") String cancel_type, @Field("_from") String _from);

    /**
     * Identifies the order by order_no and order_type, the same pair the two remove calls send.
     */
    @FormUrlEncoded
    @POST("myorder/confirmreceipt")//确认收货
    Observable<Result> setmyorderconfirmreceipt(@Field("apptoken") String apptoken, @Field("version") String version,
                                                @Field("order_no") String order_no, @Field("order_type") int order_type, @Field("_from") String _from);

    /**
     * Same path and fields as setmyorderremove, minus cancel_type.
     */
    @FormUrlEncoded
    @POST("myorder/remove")//确认取消订单
    Observable<Result> setmycancelorderdelete(@Field("apptoken") String apptoken, @Field("version") String version,
                                              @Field("order_no") String order_no, @Field("order_type") int order_type, @Field("_from") String _from);

    /**
     * Multipart, so each map entry becomes its own part, named by the key, with the RequestBody's
     * media type. Retrofit rejects a null map, a null key or a null value when it builds the
     * request. The usage=goods query is fixed in the path, so every upload through this method
     * carries it.
     */
    @Multipart
    @POST("image/file_upload?usage=goods")//上传头像
    Observable<HttpResult<ImageBean>> updateUserHead(@PartMap Map<String, RequestBody> mRequestBody);

    /**
     * The reply binds FrequenceListBean, which getCollectList also uses.
     */
    @FormUrlEncoded
    @POST("frequence/frequence_list")//常购单列表
    Observable<HttpResult<List<FrequenceListBean>>> frequenceList(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("myorder/deliverinfo")//物流信息
    Observable<HttpResult<List<OrderStateBean>>> checkLogistics(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                @Field("order_no") String order_no, @Field("_from") String _from);

    /**
     * Sends pay_place and order_no. The reply is the same PayBean that payCartGoods returns.
     */
    @FormUrlEncoded
    @POST("myorder/new_orderdetail")//订单详情
    Observable<HttpResult<PayBean>> gotoPay(@Field("apptoken") String apptoken, @Field("pay_place") String pay_place,
                                            @Field("order_no") String order_no, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("myorder/rebuy")//重新购买
    Observable<Result> reBuyGoods(@Field("apptoken") String apptoken, @Field("order_no") String order_no, @Field("_from") String _from, @Field("version") String version);

    /**
     * Scoped by business_id. The reply is a list of ClassifyBean.
     */
    @FormUrlEncoded
    @POST("goods/categoryinfo")//获取三级分类
    Observable<HttpResult<List<ClassifyBean>>> createOrder(@Field("apptoken") String apptoken, @Field("business_id") String business_id, @Field("_from") String _from, @Field("version") String version);

    /**
     * All eleven fields are Strings, so page and count must be passed as text, e.g. page "1" and
     * count "20". A null filter, three_class_id or brid drops that key from the body.
     */
    @FormUrlEncoded
    @POST("goods/goodslist")//根据类目ID获取商品列表
    Observable<HttpResult<GoodslistBean>> goodsList(@Field("apptoken") String apptoken, @Field("page") String page, @Field("second_class_id") String second_class_id,
                                                    @Field("count") String count, @Field("orderby") String orderby, @Field("business_id") String business_id, @Field("filter") String filter, @Field("three_class_id") String three_class_id, @Field("brid") String brid, @Field("_from") String _from, @Field("version") String version);

    /**
     * The action_type argument is sent under the key type. homecuxiaozhuanqu posts to the same
     * path without any type key.
     */
    @FormUrlEncoded
    @POST("goods/promotionlist")//发现页促销(专区)
    Observable<HttpResult<List<CuxiaoBean>>> getCuxiaoListData(@Field("apptoken") String apptoken, @Field("version") String version, @Field("business_id") String business_id,
                                                               @Field("_from") String _from, @Field("type") int action_type);

    @FormUrlEncoded
    @POST("goods/promotionlist")//首页促销专区
    Observable<HttpResult<List<CuxiaoBean>>> homecuxiaozhuanqu(@Field("apptoken") String apptoken, @Field("version") String version, @Field("business_id") String business_id,
                                                               @Field("_from") String _from);

    /**
     * The promotion id goes under bpid.
     */
    @FormUrlEncoded
    @POST("goods/promotioninfo")//发现页促销(专区)-详情
    Observable<HttpResult<CuXiaoInfoBean>> cuxiaoPromotioninfo(@Field("apptoken") String apptoken, @Field("bpid") String bpid, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("myorder/getrefundorders")//退货退款记录列表
    Observable<HttpResult<List<ReturnRecordBean>>> getReturnRecordList(@Field("apptoken") String apptoken, @Field("version") String version, @Field("filte_type") int filte_type, @Field("_from") String _from);

    /**
     * Detail keyed by soid, the same key used by returngoodapply and the comment calls.
     * getOrderReturnInfoData uses sroid instead.
     */
    @FormUrlEncoded
    @POST("myorder/order_details")//退货订单详情
    Observable<HttpResult<GoodsReturnApplyDetailBean>> getreturngoodsapplydetails(@Field("apptoken") String apptoken, @Field("version") String version, @Field("soid") String soid, @Field("_from") String _from);

    @FormUrlEncoded
    @POST("myorder/refund_info")//取消退货订单详情
    Observable<HttpResult<OrderReturnInfoBean>> getOrderReturnInfoData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                       @Field("sroid") String sroid, @Field("_from") String _from);

    /**
     * The recommended merchants list and the followed merchants list below both bind
     * HomeShopergoodsBean.
     */
    @FormUrlEncoded
    @POST("business/business_list")//全部推荐商家
    Observable<HttpResult<List<HomeShopergoodsBean>>> getshangjiazhuanqumore(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("business/shop_follow")//获取收藏商家列表
    Observable<HttpResult<List<HomeShopergoodsBean>>> getshangjiashoucang(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("goods/collect_list")//获取收藏商品列表
    Observable<HttpResult<List<FrequenceListBean>>> getCollectList(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("cart/getgoods")//购物车商品列表
    Observable<HttpResult<ShopCartInfoBean>> getShopCartInfo(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    /**
     * The cartId argument is sent under the form key unjoin_manjian, not under any cart id key.
     * bid scopes the checkout.
     */
    @FormUrlEncoded
    @POST("cart/new_cartbilling")//结算跳转
    Observable<HttpResult<CartOrderPayBean>> submitCartOrder(@Field("apptoken") String apptoken, @Field("bid") String bid,
                                                             @Field("unjoin_manjian") String cartId, @Field("_from") String _from, @Field("version") String version);

    /**
     * Scoped to one goods_id.
     */
    @FormUrlEncoded
    @POST("cart/promotion_detail")//购物车促销
    Observable<HttpResult<List<CartGoodCuxBean>>> getCartPromotionDetail(@Field("apptoken") String apptoken, @Field("goods_id") String goods_id, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("cart/getfoodprint")//购物车足迹
    Observable<HttpResult<List<CartFootBean>>> getCartFootList(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    /**
     * The footprint id goes under id.
     */
    @FormUrlEncoded
    @POST("cart/deletefootprint")//删除足迹
    Observable<Result> deleteGoodData(@Field("apptoken") String apptoken, @Field("version") String version, @Field("id") String id, @Field("_from") String _from);

    @FormUrlEncoded
    @POST("cart/remove_goods")//删除购物车商品
    Observable<Result> deleteCartGoods(@Field("apptoken") String apptoken, @Field("goods_id") String goods_id, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("cart/getnum")//购物车数量
    Observable<HttpResult<CartGoodNumBean>> getCartGoodNum(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    /**
     * Toggles one cart_id. The batch call below sends all its ids as one String under cart_ids.
     */
    @FormUrlEncoded
    @POST("cart/change_goods")//改变选中状态
    Observable<Result> changeCartGoodSelect(@Field("apptoken") String apptoken, @Field("cart_id") String cart_id, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("cart/batch_change_goods")//改变全选中状态
    Observable<Result> changeAllCartGoodSelect(@Field("apptoken") String apptoken, @Field("cart_ids") String cart_ids, @Field("_from") String _from, @Field("version") String version);

    /**
     * stoid and coupon_ids are the same keys payCartGoods sends, so a selection is described the
     * same way when paying.
     */
    @FormUrlEncoded
    @POST("cart/new_usecoupon")//选择购物车优惠券
    Observable<HttpResult<SelectCouponBean>> selectCoupon(@Field("apptoken") String apptoken, @Field("stoid") String stoid, @Field("coupon_ids") String coupon_ids, @Field("_from") String _from, @Field("version") String version);

    /**
     * notify is sent under whether_notify as the text true or false. receive_time_type and _r are
     * ints sent as decimal text.
     */
    @FormUrlEncoded
    @POST("cart/new_settleaccounts")//购物车支付
    Observable<HttpResult<PayBean>> payCartGoods(@Field("apptoken") String apptoken, @Field("pay_place") String pay_place,
                                                 @Field("mark_info") String mark_info, @Field("receive_time_type") int receive_time_type, @Field("stoid") String stoid,
                                                 @Field("whether_notify") boolean notify, @Field("coupon_ids") String coupon_ids,
                                                 @Field("_r") int _r, @Field("_from") String _from, @Field("version") String version);

    /**
     * The operater argument goes out under from, while _from is a separate key, so both appear in
     * the body. num and is_footprint are ints.
     */
    @FormUrlEncoded
    @POST("cart/add")//购物车加入商品
    Observable<HttpResult<CartNumBean>> addToCart(@Field("apptoken") String apptoken, @Field("num") int num, @Field("good_id") String good_id
            , @Field("is_footprint") int is_footprint, @Field("from") String operater, @Field("_from") String _from, @Field("version") String version);

    /**
     * Sends start_time and end_time as Strings beside the int filters count and page. No source
     * key is sent.
     */
    @FormUrlEncoded
    @POST("cashier/complete_order_search")//结算搜索
    Observable<HttpResult<SearchOrderBean>> getSearchOrderData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                               @Field("start_time") String start_time, @Field("end_time") String end_time
            , @Field("filte_type") int filte_type, @Field("search_order") String search_order, @Field("count") int count, @Field("page") int page);

    @FormUrlEncoded
    @POST("goods/goodsinfo")//商品详情
    Observable<HttpResult<GoodsInfoBean>> goodsinfo(@Field("apptoken") String apptoken, @Field("goods_id") String goods_id,
                                                    @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("goods/recommendgoods_list")//热卖商品-分类商品
    Observable<HttpResult<List<ClassifyInfoBean>>> classifyInfo(@Field("apptoken") String apptoken, @Field("_from") String _from, @Field("version") String version);

    /**
     * Collect and cancel-collect send identical fields; only the path differs.
     */
    @FormUrlEncoded
    @POST("goods/collect")//商品收藏
    Observable<Result> collect(@Field("apptoken") String apptoken, @Field("goods_id") String goods_id,
                               @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("goods/cancel_collect")//商品取消收藏
    Observable<Result> cancelCollect(@Field("apptoken") String apptoken, @Field("goods_id") String goods_id,
                                     @Field("_from") String _from, @Field("version") String version);

    /**
     * reason_type and _r are ints. goods_jdoc and pics are single String fields, so the caller
     * serializes any list into them first.
     */
    @FormUrlEncoded
    @POST("myorder/return_goods")//申请退货
    Observable<Result> returngoodapply(@Field("apptoken") String apptoken, @Field("version") String version, @Field("soid") String soid, @Field("goods_jdoc") String goods_jdoc
            , @Field("reason") String reason, @Field("reason_type") int reason_type, @Field("pics") String pics, @Field("_r") int _r, @Field("_from") String _from);

    @FormUrlEncoded
    @POST("coupon/new_coupon_list")//获取优惠卷数据
    Observable<HttpResult<List<GetNowTicketBean>>> getNewCouponList(@Field("apptoken") String apptoken, @Field("version") String version);

    /**
     * The third caller of activity/getlist. It sends a String type and an int activity_type, but
     * no source key, and binds MovementBean.
     */
    @FormUrlEncoded
    @POST("activity/getlist")//活动列表
    Observable<HttpResult<List<MovementBean>>> getList(@Field("apptoken") String apptoken, @Field("type") String type,
                                                       @Field("activity_type") int activity_type, @Field("version") String version);

    @FormUrlEncoded
    @POST("activity/receivezerosillcoupon")//一键领取优惠券
    Observable<Result> yijianGet(@Field("apptoken") String apptoken, @Field("version") String version, @Field("active_id") String active_id
            , @Field("_from") String _from);

    /**
     * Identifies the user by uid rather than by any token. positions is one String field.
     */
    @FormUrlEncoded
    @POST("ad/get")//广告
    Observable<HttpResult<HomeGuangGaoBean>> getGuanGaoData(@Field("uid") String uid, @Field("positions") String positions,
                                                            @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("myorder/get_comment")//订单评价信息
    Observable<HttpResult<EvaluateOrderBean>> getEvaluateOrderDetail(@Field("apptoken") String apptoken, @Field("soid") String soid,
                                                                     @Field("_from") String _from, @Field("version") String version);

    /**
     * The four ratings are ints written as decimal text. For example, 5, 4, 5, 3 send
     * goods_desc_fitness=5, goods_goodness=4, delivery_speed=5 and delivery_attitude=3.
     */
    @FormUrlEncoded
    @POST("myorder/comment")//订单评价提交
    Observable<Result> setEvaluateOrderDetail(@Field("apptoken") String apptoken, @Field("soid") String soid, @Field("comment") String comment
            , @Field("goods_desc_fitness") int goods_desc_fitness, @Field("goods_goodness") int goods_goodness, @Field("delivery_speed") int delivery_speed
            , @Field("delivery_attitude") int delivery_attitude, @Field("_from") String _from, @Field("version") String version);

    /**
     * The search text goes under the key search, scoped by business_id.
     */
    @FormUrlEncoded
    @POST("goods/searchgoods")//商家搜索
    Observable<HttpResult<List<SearchBean>>> searchgoods(@Field("apptoken") String apptoken, @Field("search") String search,
                                                         @Field("business_id") String business_id, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("seckill/jxz_seckill")//当前秒杀活动
    Observable<HttpResult<List<CurrentSeckillBean>>> getCurrentSeckillDatas(@Field("apptoken") String apptoken);

    /**
     * hour is a String selecting the time slot. The source goes under the key from.
     */
    @FormUrlEncoded
    @POST("seckill/seckill_list")//秒杀列表
    Observable<HttpResult<SeckillBean>> getSeckillDatas(@Field("apptoken") String apptoken, @Field("version") String version,
                                                        @Field("from") String from, @Field("hour") String hour);

    @FormUrlEncoded
    @POST("seckill/seckill_info")//秒杀详情
    Observable<HttpResult<SeckillInfoBean>> getSeckillInfoData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                               @Field("from") String from, @Field("skid") String skid);

    /**
     * Unlike the other seckill calls, this one sends the source under _from. num is a String.
     */
    @FormUrlEncoded
    @POST("seckill/seckill_order")//秒杀订单
    Observable<HttpResult<SeckillOrderBean>> getSeckillOrderData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                 @Field("_from") String _from, @Field("num") String num, @Field("skid") String skid);

    /**
     * notify_flag is a primitive boolean, so it is always sent as true or false. receive_time_type
     * is an int.
     */
    @FormUrlEncoded
    @POST("seckill/confirm_order")//秒杀确认下单
    Observable<HttpResult<SeckillSubmitBean>> getSeckillSubmitData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                   @Field("from") String from, @Field("pay_place") String pay_place
            , @Field("skid") String skid, @Field("num") String num, @Field("bid") String bid,
                                                                   @Field("notify_flag") boolean notify_flag, @Field("receive_time_type") int receive_time_type,
                                                                   @Field("note") String note);

    /**
     * Group purchase calls send the source under from, as most seckill calls do.
     */
    @FormUrlEncoded
    @POST("groupon/groupon_list")//拼团列表
    Observable<HttpResult<List<GroupPurchaseBean>>> getGroupPurchaseDatas(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                          @Field("from") String from, @Field("type") String type);

    @FormUrlEncoded
    @POST("groupon/groupon_info")//拼团详情
    Observable<HttpResult<GroupPurchaseInfoBean>> getGroupPurchaseInfoData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                           @Field("from") String from, @Field("gpid") String gpid);

    @FormUrlEncoded
    @POST("groupon/groupon_order")//拼团订单
    Observable<HttpResult<GroupPurchaseOrderBean>> getGroupPurchaseOrderData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                             @Field("from") String from, @Field("num") String num, @Field("gpid") String gpid);

    /**
     * notify_flag is a boxed Boolean, so passing null drops the key from the body, unlike the
     * primitive flag in getSeckillSubmitData.
     */
    @FormUrlEncoded
    @POST("groupon/order_submit")//拼团提交
    Observable<HttpResult<GropuPurchaseSubmitBean>> getGroupPurchaseSubmitData(@Field("apptoken") String apptoken, @Field("version") String version,
                                                                               @Field("from") String from, @Field("pay_place") String pay_place
            , @Field("gpid") String gpid, @Field("num") String num, @Field("bid") String bid,
                                                                               @Field("notify_flag") Boolean notify_flag, @Field("receive_time_type") int receive_time_type,
                                                                               @Field("note") String note);

}
