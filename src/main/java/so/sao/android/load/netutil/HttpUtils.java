/*
 * Builds one shared Retrofit client and exposes the app-update and task-report calls on it. The
 * private constructor sets 10-second connect, read and write timeouts, picks the base URL through
 * setUrl, then creates the LoadService proxy; getInstance builds that single instance lazily. Each
 * public call maps the raw Observable through a result function and hands it to toSubscribe.
 * toSubscribe runs the request on the I/O scheduler and delivers results on the Android main
 * thread.
 */
package so.sao.android.load.netutil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import so.sao.android.load.bean.AppBean;
import so.sao.android.load.utils.Constants;

/**
 * Retrofit 使用的工具类
 *
 */
public class HttpUtils {

    /**
     * 设置网络连接地址
     */
    private static final String ON_LINE_URL = "http://api-main.example/";//使用的线上地址
    private static final String OFF_LINE_URL = "http://192.168.1.110:9090/";//线下地址
    private static final String TEST_LINE_URL="http://api-test.example/";//测试线上地址
    private static final String ON_P_LINE_URL="http://api-p.example/";//爆款定制生产地址
    /**
     * Static, and chosen only inside the constructor, so changing Constants.LINE_STATE or the
     * system property after the first getInstance has no effect.
     */
    private static String baseUrl = ON_LINE_URL;
    private LoadService service;
    private static volatile HttpUtils httpUtils = null;
    private Retrofit retrofit;
    private HttpUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        //设置超时
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);


        /**
         * 根据状态值选线上或线下地址
         */
        setUrl();

        // baseUrl must already be chosen here, because the Retrofit instance keeps it for every
        // request made through the proxy.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        service = retrofit.create(LoadService.class);

    }
    /**
     * LINE_STATE values 1 to 4 each select one of the four addresses, and any other value keeps
     * the current baseUrl. The ordergoods.server system property, when set, overrides whichever
     * was chosen.
     */
    private void setUrl(){
        if (Constants.LINE_STATE==1){
            baseUrl = ON_LINE_URL;
        }else if (Constants.LINE_STATE==2){
            baseUrl = OFF_LINE_URL;
        }else if (Constants.LINE_STATE==3){
            baseUrl=TEST_LINE_URL;
        }else if (Constants.LINE_STATE==4){
            baseUrl=ON_P_LINE_URL;
        }
        // 设置 ordergoods.server 时连到它（本机的替身服务器）
        baseUrl=System.getProperty("ordergoods.server", baseUrl);
    }

    public static HttpUtils getInstance() {

        // Double-checked locking: the volatile field and the second null check inside the lock
        // stop two threads from both building a client.
        if (httpUtils == null) {
            synchronized (HttpUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new HttpUtils();
                }
            }
        }


        return httpUtils;
    }

    /**
     * 统一使用的订阅结果
     *
     * @param o          服务器返回的Observable
     * @param subscriber 订阅返回的数据
     * @param <T>
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> subscriber) {
        // unsubscribeOn(io) keeps cancelling the network call off the main thread.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 获取应用更新任务
     *
     * @param subscriber 订阅内容
     */
    public void getAppUpdate(Subscriber<List<AppBean>> subscriber, String token, String sn, String manager, String apps, String version) {
        // The _from field is always "android", and HttpResultFunc turns each HttpResult into its
        // List<AppBean> payload.
        Observable<List<AppBean>> observable = service.getAppUpdate(token, sn, manager, apps, "android", version)
                .map(new HttpResultFunc<List<AppBean>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 下载成功
     */
    public void taskFinish(Subscriber<Result> subscriber, String token, String id, String sn, String mac, String avid, String version) {
        // SimpleHttpResultFunc adds no error check, so any error code inside Result reaches the
        // subscriber's onNext.
        Observable<Result> observable = service.taskFinish(token, id, sn, mac, avid, "android", version)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 下载失败
     */
    public void taskFail(Subscriber<Result> subscriber, String token, String id, String sn, String mac, String avid, String len, String version) {
        Observable<Result> observable = service.taskFail(token, id, sn, mac, avid, len, "android", version)
                .map(new SimpleHttpResultFunc<Result>());
        toSubscribe(observable, subscriber);
    }

}
