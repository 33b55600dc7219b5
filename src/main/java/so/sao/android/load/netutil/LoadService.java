/*
 * Declares the Retrofit endpoints. A streaming GET fetches a file from an absolute URL. Three
 * form-encoded POSTs, resolved against the client's base URL, fetch update tasks and report
 * whether a task's download succeeded or failed.
 */
package so.sao.android.load.netutil;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

import so.sao.android.load.bean.AppBean;

/**
 * Retrofit 加载数据的API定义类
 */
public interface LoadService {

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * 获取更新任务
     */
    @FormUrlEncoded
    @POST("app/getTasks")
    Observable<HttpResult<List<AppBean>>> getAppUpdate(@Field("apptoken") String token, @Field("sn") String sn, @Field("manager") String manager, @Field("apps") String appPackage, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("app/app_dl_ok")
    Observable<Result> taskFinish(@Field("apptoken") String token, @Field("id") String task_item_id, @Field("sn") String sn, @Field("mac") String mac, @Field("avid") String avid, @Field("_from") String _from, @Field("version") String version);

    @FormUrlEncoded
    @POST("app/app_dl_reset")
    Observable<Result> taskFail(@Field("apptoken") String token, @Field("id") String task_item_id, @Field("sn") String sn, @Field("mac") String mac, @Field("avid") String avid, @Field("len") String len, @Field("_from") String _from, @Field("version") String version);


}
