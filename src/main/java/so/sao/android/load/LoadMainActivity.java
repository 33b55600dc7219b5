/*
 * Shows an update prompt for one app version taken from the launching intent, and hands the
 * download to DownLoadService once storage permission is available. onCreate reads the token and
 * AppBean, fills the views and registers a local progress receiver that onDestroy removes. The
 * update button starts the service, shows a toast, or requests permission with code 18, whose
 * result leads back into downAPK. Leaving a forced update (is_force 1) first reports the task as
 * failed.
 */
package so.sao.android.load;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import so.sao.android.load.bean.AppBean;
import so.sao.android.load.bean.DownloadBean;
import so.sao.android.load.netutil.HttpResultListener;
import so.sao.android.load.netutil.HttpUtils;
import so.sao.android.load.netutil.RequestSubsciber;
import so.sao.android.load.netutil.Result;
import so.sao.android.load.service.DownLoadService;
import so.sao.android.load.utils.ActivityManager;
import so.sao.android.load.utils.CommonUtils;
import so.sao.android.load.utils.PermissionUtil;
import so.sao.android.load.utils.StringUtils;

/**
 * 下载第一屏
 */
public class LoadMainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoadMainActivity";

    private TextView tv_app_name;
    private TextView tv_app_update_desc;
    private Button btn_update;
    private ImageView iv_close_update;

    private String token;
    private AppBean bean;
    private String apkUrl;
    private String desc;
    private int force;
    private String version_name;

    // 下载进度广播
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered through LocalBroadcastManager, so only this action sent within the app's
            // own process arrives here; the "download" extra is dereferenced without a null check,
            // so senders must include it.
            if ("com.zz.vip.DOWNLOAD_ACTION_PROGRESS".equals(intent.getAction())) {
                DownloadBean downloadBean = (DownloadBean) intent.getParcelableExtra("download");
                if (downloadBean.getProgress() == 100) {
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_main);
        // initView must run first, because initData writes into the text views that initView looks
        // up.
        initView();
        initData();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.zz.vip.DOWNLOAD_ACTION_PROGRESS"));
    }

    private void initView() {
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        tv_app_update_desc = (TextView) findViewById(R.id.tv_app_update_desc);
        btn_update = (Button) findViewById(R.id.btn_update);
        iv_close_update = (ImageView) findViewById(R.id.iv_close_update);

        btn_update.setOnClickListener(this);
        iv_close_update.setOnClickListener(this);
    }

    /**
     * Requires an "app_bean" Parcelable extra, as ClientApi.openLoadActivity supplies; without it
     * bean is null and the getters throw. The title is the app name, " V" and the version name.
     */
    private void initData() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        bean = intent.getParcelableExtra("app_bean");
        apkUrl = bean.getDownload_addr();
        desc = bean.getUpdate_describe();
        force = bean.getIs_force();
        version_name = bean.getVersionname();

        tv_app_name.setText(StringUtils.getAppName(this) + " V" + version_name);
        tv_app_update_desc.setText(desc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close icon goes through onBackPressed, so a forced update reports failure the same
        // way the back key does.
        if (id == R.id.iv_close_update) {
            // 关闭
            onBackPressed();
        } else if (id == R.id.btn_update) {
            // 更新
            if (PermissionUtil.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Reached only when checkPermissions returns true; checkRequestPermission then
                // picks between downloading and a toast asking the user to enable SD card access
                // in settings.
                if (PermissionUtil.checkRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downAPK();
                } else {
                    Toast.makeText(this, "请在设置中打开访问sd卡的权限", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Otherwise asks for storage permission with request code 18, which
                // onRequestPermissionsResult matches to resume the download.
                PermissionUtil.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        18);
            }
        }
    }

    /**
     * finish() closes the prompt without calling onBackPressed, so starting a download never
     * triggers the forced-update failure report.
     */
    private void downAPK() {
        // downapk
        Intent intent = new Intent(this, DownLoadService.class);
        intent.putExtra("token", token);
        intent.putExtra("app_bean", bean);
        startService(intent);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A denied grant for code 18 leaves the prompt open; any other request code is treated
            // like pressing back.
            case 18:
                // 获取存储权限结果
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    // 权限请求成功
                    downAPK();
                }
                break;
            default:
                onBackPressed();
                break;
        }
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // For a forced update the failure is reported and ActivityManager's popAllActivity is
        // called before the normal back handling.
        if (force == 1) {
            // 强制更新 如果返回 给后台回值
            taskFail();
            ActivityManager.getInstance().popAllActivity();
        }
        super.onBackPressed();
    }

    /**
     * 任务失败时要执行的回调
     */
    private void taskFail() {
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                //确认完成后台操作
                Log.e(TAG, "taskFail onSuccess: " + result);
            }

            @Override
            public void onFail(Throwable e) {
                Log.e(TAG, "taskFail onFail: " + e.getMessage());
            }
        };
        // The serial number fills two parameters; the report also carries the bean id, avid, a
        // fixed "0" and the installed version name, and the listener only logs the outcome, with
        // no retry.
        String sn = CommonUtils.getCommonUtils().getSerialNumber();
        String currClientVersion = CommonUtils.getCommonUtils().getVersionName(this, getPackageName());
        HttpUtils.getInstance().taskFail(new RequestSubsciber<>(listener), token, bean.getId(), sn, sn, bean.getAvid(), "0", currClientVersion);
    }
}
