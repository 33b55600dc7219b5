/*
 * Builds, once at class load, a shared registry of payment method beans keyed by integer code,
 * each with a name from string resources and an icon, and turns a list of codes into a display
 * order. getPayMethodList looks each code up in allMethod and returns the same bean instances the
 * map holds, so a later change to a bean's usable flag shows in every list built afterwards. The
 * other constants are plain values for callers.
 */
package so.sao.android.ordergoods.pay.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.pay.bean.PayMethodBean;
import so.sao.android.ordergoods.utils.CommonUtils;

public class PayUtils {


    public static final String XINYING_PAY_SUCCESS = "http://www.payment-done.example/";

    /**
     * These codes are the keys of allMethod, except HOUFU_CODE, which has no entry, so
     * getPayMethodList drops 91 along with any other unregistered code.
     */
    public static final int HUODAO_CODE = 12;
    public static final int YEDAI_CODE = 13;
    public static final int YINHANG_CODE = 41;
    public static final int BALANCE_CODE = 82;
    public static final int BAITIAO_XINKUNLUN_CODE = 92;
    public static final int HOUFU_CODE = 91;
    public static final int WEIXIN_CODE = 24;
    public static final int ALIPAY_CODE = 33;
    public static final int XINYONG_CODE = 42;
    public static final int HEBAO_CODE = 71;
    public static final int HEBAO_WAP_CODE = 72;

    public static final int ADD_CARD_REQUEST_CODE=0X11;
    public static final int ADD_CARD_RESULT_CODE=0X12;

    public static final String CARD_SERIALNO="serialNo";
    public static final String PAY_FROM="from";
    public static final int FROM_ACCOUNT=1;

    public static final String PAY_ID="payID";

    /**
     * Filled only by the static block, one bean per registered code; a put with an existing key
     * would replace the bean. It is public and mutable, so any caller can alter entries that later
     * getPayMethodList calls return.
     */
    public static HashMap<Integer,PayMethodBean> allMethod=new HashMap<>();

    static {


        // Names are fetched from CommonUtils when the class is first initialized, so CommonUtils
        // must be able to load resources before any code touches PayUtils. They are not reloaded
        // afterwards.
        PayMethodBean huodaoBean = new PayMethodBean();
        huodaoBean.setPayMethdId(HUODAO_CODE);
        huodaoBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_huo));
        huodaoBean.setPayMethodIcon(R.mipmap.ic_huodao);

        allMethod.put(huodaoBean.getPayMethdId(),huodaoBean);


        PayMethodBean yedaiBean = new PayMethodBean();
        yedaiBean.setPayMethdId(YEDAI_CODE);
        yedaiBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_yue));
        yedaiBean.setPayMethodIcon(R.mipmap.ic_yedai);

        allMethod.put(yedaiBean.getPayMethdId(),yedaiBean);

        PayMethodBean yinhangBean = new PayMethodBean();
        yinhangBean.setPayMethdId(YINHANG_CODE);
        yinhangBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_yin));
        yinhangBean.setPayMethodIcon(R.mipmap.home_recharge_icon_bankcard);
        allMethod.put(yinhangBean.getPayMethdId(),yinhangBean);


        PayMethodBean balanceBean = new PayMethodBean();
        balanceBean.setPayMethdId(BALANCE_CODE);
        balanceBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_yu));
        balanceBean.setPayMethodIcon(R.mipmap.home_recharge_icon_yue);
        allMethod.put(balanceBean.getPayMethdId(),balanceBean);


        PayMethodBean baitiaoBean = new PayMethodBean();
        baitiaoBean.setPayMethdId(BAITIAO_XINKUNLUN_CODE);
        // canUse is forced false here, so the check below always takes the else branch. This entry
        // therefore gets the baijin name and the unbaitiao icon, and lands in the unusable group
        // of getPayMethodList.
        baitiaoBean.setCanUse(false);
        if(baitiaoBean.isCanUse()){
            baitiaoBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_bai));
            baitiaoBean.setPayMethodIcon(R.mipmap.home_recharge_icon_baitiao);

        }else{
            baitiaoBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_baijin));
            baitiaoBean.setPayMethodIcon(R.mipmap.home_recharge_icon_unbaitiao);
        }
        allMethod.put(baitiaoBean.getPayMethdId(),baitiaoBean);


        PayMethodBean weixinBean = new PayMethodBean();
        weixinBean.setPayMethdId(WEIXIN_CODE);
        // canUse is not set before this check, so the branch depends on PayMethodBean's default
        // value.
        if(weixinBean.isCanUse()){
            weixinBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_wei));
            weixinBean.setPayMethodIcon(R.mipmap.home_recharge_icon_weixin);

        }else{
            weixinBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_weijin));
            weixinBean.setPayMethodIcon(R.mipmap.home_recharge_icon_unweixin);
        }
        allMethod.put(weixinBean.getPayMethdId(),weixinBean);


        PayMethodBean alipayBean = new PayMethodBean();
        alipayBean.setPayMethdId(ALIPAY_CODE);
        alipayBean.setPayMethodIcon(R.mipmap.ic_alipay);
        alipayBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_zhi));
        allMethod.put(alipayBean.getPayMethdId(),alipayBean);

        PayMethodBean xinyongBean=new PayMethodBean();
        xinyongBean.setPayMethdId(XINYONG_CODE);
        xinyongBean.setPayMethodIcon(R.mipmap.ic_xinyong);
        xinyongBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_xinyong));
        allMethod.put(xinyongBean.getPayMethdId(),xinyongBean);

        PayMethodBean hebaoBean=new PayMethodBean();
        hebaoBean.setPayMethdId(HEBAO_CODE);
        hebaoBean.setPayMethodIcon(R.mipmap.ic_hebao);
        hebaoBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_hebao));
        allMethod.put(hebaoBean.getPayMethdId(),hebaoBean);




        PayMethodBean hebaoWapBean=new PayMethodBean();
        hebaoWapBean.setPayMethdId(HEBAO_WAP_CODE);
        hebaoWapBean.setPayMethodIcon(R.mipmap.ic_hebao);
        hebaoWapBean.setPayMethodName(CommonUtils.getCommonUtils().getString(R.string.txt_payutils_hebao_wap));
        allMethod.put(hebaoWapBean.getPayMethdId(),hebaoWapBean);
    }


    /**
     * Filters and orders in one pass: unknown codes are skipped, and usable beans go to one list
     * and the rest to another, each keeping input order. A null list or a null element throws
     * NullPointerException, the latter on unboxing, and a repeated code yields the same bean
     * twice. Example: for [92, 33, 99], 99 is dropped and 92 is unusable, so the result is
     * [alipay, baitiao] if the alipay bean is usable, else [baitiao, alipay].
     */
    public static List<PayMethodBean> getPayMethodList(List<Integer> methods){
        List<PayMethodBean> allData = new ArrayList<>();


        List<PayMethodBean> canUse=new ArrayList<>();
        List<PayMethodBean> unCanUse=new ArrayList<>();

        for(int i=0;i<methods.size();i++){
            int number=methods.get(i);
            if(allMethod.containsKey(number)){

                PayMethodBean method=allMethod.get(number);
                if(method.isCanUse()){
                    canUse.add(method);

                }else{
                    unCanUse.add(method);
                }
            }
        }

        // usable methods first, unusable ones after
        allData.addAll(canUse);
        allData.addAll(unCanUse);

        return allData;
    }

}
