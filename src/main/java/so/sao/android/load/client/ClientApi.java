/*
 * Asks the update server which versions of this app should be installed, then acts on the reply.
 * downloadApk sends the package name, version code and version name; its callback keeps the bean
 * with the highest version code and reports each lower one finished through taskFinish. downApk
 * compares that bean with the installed version code and either opens LoadMainActivity to download
 * it or reports the task finished.
 */
package so.sao.android.load.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import so.sao.android.load.LoadMainActivity;
import so.sao.android.load.bean.AppBean;
import so.sao.android.load.netutil.HttpResultListener;
import so.sao.android.load.netutil.HttpUtils;
import so.sao.android.load.netutil.RequestSubsciber;
import so.sao.android.load.netutil.Result;
import so.sao.android.load.utils.CommonUtils;

/**
 * 开放的接口类
 */

public class ClientApi {

    private static final String TAG = "ClientApi";
    private static volatile ClientApi api;

    private ClientApi() {

        }

    public static ClientApi getInstance() {
        if (api == null) {
            synchronized (ClientApi.class) {
                api = new ClientApi();
            }
        }
        return api;
    }

    /**
     * 获取版本的方法 给每次请求使用
     */
    public void downloadApk(final Context context, final String token, final String manager) {
        String sn = CommonUtils.getCommonUtils().getSerialNumber();
        Map<String,String> map = new HashMap<>();
        String pkg = context.getPackageName();
        int versioncode = CommonUtils.getCommonUtils().getVersioncode(context,pkg);
        String currClientVersion = CommonUtils.getCommonUtils().getVersionName(context, pkg);
        map.put("package_name",pkg);
        map.put("ver", String.valueOf(versioncode));
        map.put("version", currClientVersion);
        // The server receives a one-element JSON array whose object has package_name, ver (the
        // version code as text) and version (the version name).
        JSONArray array = new JSONArray();
        array.put(new JSONObject(map));
        Log.e(TAG, "updateApp: pkg=" + pkg + " version="
                + versioncode + "manager" + manager + " sn=" + sn);
        HttpResultListener<List<AppBean>> listener = new HttpResultListener<List<AppBean>>() {
            @Override
            public void onSuccess(List<AppBean> appBeen) {
                // A null or empty list ends the check silently, with no report and no prompt.
                if (appBeen != null && appBeen.size() != 0 ){
                    Log.e(TAG, "onSuccess: " + appBeen);
                    if (appBeen.size() > 0) {
                        AppBean max = null;
                        int size = appBeen.size();
                        // Single pass keeping the highest version code in max; each bean that
                        // loses a comparison is reported finished. For codes [3, 5, 2]: 3 becomes
                        // max, 5 beats it so 3 is finished and 5 becomes max, then 2 is finished
                        // and 5 goes to downApk. A bean equal to the current max hits neither
                        // branch, so it is neither finished nor downloaded.
                        for (int i = 0; i < size; i++) {
                            AppBean appBean = appBeen.get(i);
                            if (max == null) {
                                max = appBean;
                            }
                            if (max.getVersioncode() < appBean.getVersioncode()) {
                                taskFinish(context,token,max);
                                max = appBean;
                            }else if (max.getVersioncode() > appBean.getVersioncode()){
                                taskFinish(context,token,appBean);
                            }
                        }
                        downApk(context,token,max);
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                Log.e(TAG, "onFail: " + e.getMessage());
            }
        };
        // Request arguments are the token, serial number, manager, the JSON array text and the
        // installed version name; failures are only logged.
        HttpUtils.getInstance().getAppUpdate(new RequestSubsciber<>(listener), token, sn, manager,
                array.toString(), currClientVersion);
    }

    private void downApk(Context context, String token, AppBean bean) {
        Log.e(TAG, "downApk" + bean);
        int newVersion = bean.getVersioncode();
        bean.getIs_force();
        int currVersion = CommonUtils.getCommonUtils().getVersioncode(context,context.getPackageName());
        // Exactly one branch runs, since the three comparisons cover every case: the same or an
        // older code than installed means nothing to install and the task is reported finished,
        // while a newer code opens the download prompt.
        if (newVersion == currVersion) {
            // 任务完成
            // 回调给后台 或者不回调
            taskFinish(context,token,bean);
            return;
        }
        if (newVersion > currVersion) {
            // 打开download
            openLoadActivity(context,token,bean);
            return;
        }
        if (newVersion < currVersion) {
            // 直接 完成 回调给后台
            taskFinish(context,token,bean);
        }
    }

    /**
     * The "token" and "app_bean" extras are the keys LoadMainActivity.initData reads back.
     */
    private void openLoadActivity(Context context, String token, AppBean appBean) {
        Intent intent = new Intent(context, LoadMainActivity.class);
        intent.putExtra("token",token);
        intent.putExtra("app_bean",appBean);
        context.startActivity(intent);
    }

    /**
     * 任务完成时要执行的回调
     */
    private void taskFinish(Context context, String token, AppBean bean) {
        Log.e(TAG, "taskFinish: " + bean);
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                //确认完成后台操作
                Log.e(TAG, "taskFinish onSuccess: " + result);
            }

            @Override
            public void onFail(Throwable e) {
                Log.e(TAG, "taskFinish onFail: " + e.getMessage());
            }
        };
        // Same report shape as LoadMainActivity.taskFail minus the fixed "0": token, bean id,
        // serial number twice, avid and installed version name; the outcome is only logged.
        String sn = CommonUtils.getCommonUtils().getSerialNumber();
        String currClientVersion = CommonUtils.getCommonUtils().getVersionName(context, context.getPackageName());
        HttpUtils.getInstance().taskFinish(new RequestSubsciber<>(listener), token, bean.getId(), sn, sn, bean.getAvid(), currClientVersion);
    }
}
