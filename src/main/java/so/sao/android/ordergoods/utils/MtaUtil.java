/*
 * Wraps the Tencent MTA statistics SDK in static calls. init sets the SDK's context, starts the
 * service and turns on crash reporting. The resume and pause pairs time activities and fragment
 * pages, and the other methods send named custom events.
 */
package so.sao.android.ordergoods.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * Description:Mta统计集成
 */
public class MtaUtil {

    public static void init(Application application) {
        try {
            //启动MTA
            StatService.setContext(application);
            // A start failure is only printed, and crash reporting below is still set up.
            StatService.startStatService(application, null, "3.4.3");
        } catch (MtaSDkException e) {
            e.printStackTrace();
        }
        //获取monitor统计对象
        StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(application);
        //开启java层异常捕获功能
        crashReporter.setJavaCrashHandlerStatus(true);
        //开启即时错误上报功能
        crashReporter.setEnableInstantReporting(true);
    }

    /**
     * activity进入
     */
    public static void trackActivityOnResume(Activity activity) {
        StatService.onResume(activity);
    }

    /**
     * activity退出
     */
    public static void trackActivityOnPause(Activity activity) {
        StatService.onPause(activity);
    }

    /**
     * Fragment进入
     */
    public static void trackFragmentOnResume(Context context, String fragmentId) {
        // The matching trackFragmentOnPause call passes the same fragmentId to end the page
        // started here.
        StatService.trackBeginPage(context, fragmentId);
    }

    /**
     * Fragment退出
     */
    public static void trackFragmentOnPause(Context context, String fragmentId) {
        StatService.trackEndPage(context, fragmentId);
    }

    /**
     * 登录
     */
    public static void trackLogin(Context context) {
        // Custom events carry only a name and no properties; of all the event methods, only
        // trackPayMethod adds one.
        StatService.trackCustomKVEvent(context,"Login",null);
    }

    /**
     * 购物车
     */
    public static void trackShoppingCart(Context context) {
        StatService.trackCustomKVEvent(context,"ShoppingCart",null);
    }

    /**
     * 添加商品
     */
    public static void trackAddGood(Context context) {
        StatService.trackCustomKVEvent(context,"AddGood",null);
    }

    /**
     * 提交订单
     */
    public static void trackSubmitOrder(Context context) {
        StatService.trackCustomKVEvent(context,"SubmitOrder",null);
    }

    /**
     * 支付方式
     */
    public static void trackPayMethod(Context context, String mode) {
        Properties prop = new Properties();
        // The payment mode travels as the MethodId property of the PayMethod event.
        prop.setProperty("MethodId", mode);
        StatService.trackCustomKVEvent(context,"PayMethod", prop);
    }

    /**
     * 确认下单
     */
    public static void trackCommitOrder(Context context) {
        StatService.trackCustomKVEvent(context,"CommitOrder",null);
    }
}
