/*
 * Holds shared keys and codes: string names used to pass or store values such as ids, tokens and
 * order data, plus small int codes for tabs, order categories, request codes and selection states.
 * Several are plain static fields rather than final, so any code can reassign them at run time.
 */
package so.sao.android.ordergoods.utils;

/**
 * application:ordersao
 * classname:常量文件
 */
public class ConstantUtils {

    // all
    public static final String APP_KEY = "myorder";
    public static final String APP_RECHARGE = "az_app_recharge";    //打开的到店订菜的type
    public static final String APP_ORDER = "az_app_order";    //打开的到店吧的type

    public static final String BANKCARD_MANAGER = "bankcard_type_manager";  //银行卡类型-绑定删除
    public static final String BANKCARD_PAY = "bankcard_type_pay";  //银行卡类型-绑定查询
    public static final String BANKCARD_TYPE = "bankcard_type";  //银行卡类型-绑定查询

    public static final String APP_TOKE = "apptoken";    //官方凭证
    public static final String UC_UID = "uid";          //用户uid
    public static final String UC_TOKE = "token";       //用户token凭证
    public static final String UC_VIP = "vip";          //用户vip标识
    public static final String UC_VIP_NAME = "vip_name";//彩掌柜VIp用户名

    public static final String SHOP_ID = "sid";          //店铺id
    public static final String BUSINESS_ID = "business_id";          //活动为哪个店的id
    /**
     * Holds the same "aid" text as AID, so reading or writing with either one touches the same
     * key.
     */
    public static final String ACTIVITY_ID = "aid";

    /**
     * Tab index codes run from 0 to 3 with no gaps.
     */
    public static final int MAIN_HOME = 0;//首页
    public static final int MAIN_CLASS = 1;//分类
    public static final int MAIN_CART = 2;//购物车
    public static final int MAIN_MINE = 3;

    public static final String IS_COMMENT = "MyOrderIsComment";   //是否是点评进入的
    public static final String MAIN_INDEX = "main_index";
    public static final String ORDER_NO = "order_no";
    public static final String SHOPPINGNAME = "shoppingname";
    public static final String SHOPNAME = "shopname";
    public static final String SADDRESS = "saddress";
    public static final String CID = "cid";

    public static final String SHOP_NAME = "sname";

    public static final String INFO_STORE = "orderlogin";
    public static final String LOGIN_ACCOUNT = "uname";
    public static final String LOGIN_STATE = "login_state";
    /**
     * Not final, so code elsewhere can change the photo path at run time.
     */
    public static String mPhotoPath = "/ordergoods";
    public static final int PAGE_NUM = 10;
    /**
     * Because 17 and 18 are distinct, a result callback can tell the camera result from the
     * picked-image result.
     */
    public static final int OPEN_CAMARA_CODE = 17;// 拍照
    public static final int OPEN_SD_CODE = 18;// 获取sd卡图片

    /**
     * Starts empty and is not final.
     */
    public static String mUserPhotoName = "";
    /**
     * TYPE and RESET_TYPE both hold "type", so they name the same key.
     */
    public static final String TYPE = "type";
    public static final String ITEMSID = "itemsid";

    /**
     * None of these five keys is final.
     */
    public static String AID = "aid";
    public static String BARCODE = "barcode";
    public static String RESTOCK = "restock";
    public static String CUXIAO_URL = "cuxiao_url";
    public static String LUNBO_URL = "lunbo_url";

    public static final String ID = "id";
    public static final String SROID = "sroid";
    public static final String SPID = "spid";
    public static final String BPID = "bpid";
    public static final String CENTER = "center";
    public static final String COLLECTION = "collection";//个人中心常量

    //我的订单
    public static final String MYORDER_TYPEID = "myorder_type";//订单的分类
    /**
     * The order category codes 0 to 4 are distinct ints and can be switched on directly.
     */
    public static final int MYORDER_TYPE_WAIT_PAY = 0;//订单的分类 待支付
    public static final int MYORDER_TYPE_WAIT_RECEIVE = 1;//订单的分类 待收货
    public static final int MYORDER_TYPE_FINISH = 2;//订单的分类 已完成订单
    public static final int MYORDER_TYPE_CANCEL = 3;//订单的分类 已取消的订单
    public static final int MYORDER_TYPE_ALREADY_PAY = 4;//订单的分类 已经待支付了 变换成待收货


    public static final String LISTING = "listing";//美食活动常量
    public static final String YIZHIFU ="yizhifu";
    public static final String DAIZHIFU ="daizhifu";
    public static final String WULIU ="wuliu";
    public static final String ORDET_TYPE ="order_type";
    public static final String RESET_TYPE ="type";
    public static final int TYPE_PROMOTION = 1; //促销活动
    public static final int TYPE_MEAL = 2; //分类套餐

    public static final int RESET_PWD = 0;//重置密码
    public static final int FORGER_PWD = 1;//忘记密码

    /**
     * 账号安全的类型
     */
    public static final int DEVICE_HUIMIN = 0;//绑定惠民
    /**
     * The device codes are 0 and 2; no constant here uses 1.
     */
    public static final int DEVICE_STORIFY = 2;//智能检测

    /**
     * Selected is 0 and unselected is 1, and neither value is final.
     */
    public static int CART_GOOD_SELECTED = 0;      // 选择
    public static int CART_GOOD_UNSELECTED = 1;   // 未选择

    // 拼团商品是否可以加入购物车(参数)
    public static String GROUP_PURCHASE_IS_CAN_SHOP = "gropu_purchase_info_is_can_shop";
    /**
     * The group-purchase keys are not final either.
     */
    public static String GROUP_PURCHASE_INFO_ID = "gropu_purchase_info_gpid";
    public static String GROUP_PURCHASE_STATE = "gropu_purchase_state";
}
