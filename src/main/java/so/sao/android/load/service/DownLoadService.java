/*
 * Background service that downloads the APK named by the AppBean in its intent. onHandleIntent
 * reads the bean and token, posts notification 0 and calls download, which streams the file
 * through DownloadApi. Progress callbacks feed sendNotification, which updates the notification
 * and broadcasts locally. On completion the notification is removed and the system installer is
 * opened for the file. On error a -1 progress is broadcast and the failure is reported to the
 * server.
 */
package so.sao.android.load.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.File;

import rx.Subscriber;

import so.sao.android.load.R;
import so.sao.android.load.bean.AppBean;
import so.sao.android.load.bean.DownloadBean;
import so.sao.android.load.listener.DownloadProgressListener;
import so.sao.android.load.netutil.DownloadApi;
import so.sao.android.load.netutil.HttpResultListener;
import so.sao.android.load.netutil.HttpUtils;
import so.sao.android.load.netutil.RequestSubsciber;
import so.sao.android.load.netutil.Result;
import so.sao.android.load.utils.CommonUtils;
import so.sao.android.load.utils.StringUtils;

public class DownLoadService extends IntentService {


    private static final String TAG = "DownLoadService";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notiBuilder;
    private int downloadCount = 0;
    private String url = "";
    private File outputFile;
    private String token;
    /**
     * Set in onHandleIntent and read later by taskFail for the task id and avid.
     */
    private AppBean bean;


    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            Log.e(TAG, "onHandleIntent: intent is null");
        } else {
            // The extras keys "app_bean" and "token" must match what the starting intent supplies.
            bean = intent.getParcelableExtra("app_bean");
            token = intent.getStringExtra("token");
            if (bean == null) {
                Log.e(TAG, "onHandleIntent: bean is null");
            } else {
                url = bean.getDownload_addr();
                Log.e(TAG, "onHandleIntent: 开始下载--" + url);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notiBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(StringUtils.getAppName(this))
                        .setContentText(StringUtils.getAppName(this) + "更新下载")
                        .setAutoCancel(true);
                // Every notify and cancel in this service uses id 0, so later updates replace this
                // notification.
                notificationManager.notify(0, notiBuilder.build());
                download();
            }


        }

    }

    private void download() {

        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // A zero length would make the long division below throw, and an unknown length
                // cannot give a percentage, so such updates are skipped.
                if (contentLength <= 0) {
                    return;
                }
                // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 /
                // 2048 = 25 percent.
                int p = (int) (100 * bytesRead / contentLength);
                if (downloadCount == 0 || p > downloadCount) {
                    DownloadBean bean = new DownloadBean();
                    bean.setTotalFileSize(contentLength);
                    bean.setCurrentFileSize(bytesRead);
                    bean.setProgress(p);
                    sendNotification(bean);
                }
            }
        };
        // The target is <external storage>/ordergoods/<package name>.apk, and an older copy is
        // deleted before writing.
        outputFile = new File(Environment.getExternalStorageDirectory() + "/ordergoods", getPackageName() + ".apk");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        // StringUtils.getHostName derives the base URL for DownloadApi from the download address;
        // the full url still goes to downLoadAPK.
        String baseUrl = StringUtils.getHostName(url);
        new DownloadApi(baseUrl, listener).downLoadAPK(url, outputFile, new Subscriber() {
            @Override
            public void onCompleted() {
                downloadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The UI learns of the failure through the -1 broadcast before the server is told.
                downloadError();
                taskFail();

                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * The callback only logs, so a failed report is not retried. The serial number fills both the
     * sn and mac fields, and len is always "0".
     */
    private void taskFail() {
        HttpResultListener<Result> l = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                Log.e(TAG, "taskFail onSuccess: " + result);

            }

            @Override
            public void onFail(Throwable e) {

                Log.e(TAG, "taskFail onFail: " + e.getMessage());
            }
        };
        String sn = CommonUtils.getCommonUtils().getSerialNumber();
        String version = CommonUtils.getCommonUtils().getVersionName(this, getPackageName());
        HttpUtils.getInstance().taskFail(new RequestSubsciber<>(l), token, bean.getId(), sn, sn, bean.getAvid(), "0", version);

    }

    /**
     * Receivers read a progress of -1 as the error signal.
     */
    private void downloadError() {
        DownloadBean bean = new DownloadBean();
        bean.setProgress(-1);
        sendIntent(bean);
        notificationManager.cancel(0);
    }

    private void downloadCompleted() {
        DownloadBean bean = new DownloadBean();
        bean.setProgress(100);
        sendNotification(bean);
        notificationManager.cancel(0);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N, file URIs cannot be shared with other apps, so a content URI from this
        // FileProvider authority is used, with read and write grants for the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "so.sao.android.order.provider", outputFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            uri = Uri.fromFile(outputFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK, set in both branches, is needed because a service, not an
        // activity, starts the installer.
        startActivity(intent);
        stopSelf();

    }

    private void sendNotification(DownloadBean download) {

        sendIntent(download);
        // The bar's maximum is fixed at 100, so the progress value is used directly as a
        // percentage.
        notiBuilder.setProgress(100, download.getProgress(), false);
        notiBuilder.setContentText(
                StringUtils.getDataSize(download.getCurrentFileSize()) + "/" + StringUtils.getDataSize(download.getTotalFileSize()));
        notificationManager.notify(0, notiBuilder.build());
    }

    private void sendIntent(DownloadBean download) {
        // Receivers must register for this exact action with LocalBroadcastManager; the
        // DownloadBean travels under the "download" extra.
        Intent intent = new Intent("com.zz.vip.DOWNLOAD_ACTION_PROGRESS");
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removes notification 0 when the app is swiped away from recents.
        notificationManager.cancel(0);
    }
}
