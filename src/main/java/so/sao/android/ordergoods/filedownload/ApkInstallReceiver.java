/*
 * Reacts to the system's download-complete broadcast by launching the package installer for the
 * finished file. onReceive reads the download id from the intent and passes it to installApk.
 * installApk proceeds only when that id equals the one saved in default shared preferences under
 * the same key, so other downloads are ignored.
 */
package so.sao.android.ordergoods.filedownload;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.utils.CommonUtils;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            long downloadApkId = intent.getLongExtra("extra_download_id", -1);
            installApk(context, downloadApkId);
        }
    }

    /**
     *
     * @param context
     * @param downloadApkId 系统下载的返回id
     */
    private void installApk(Context context, long downloadApkId) {
        //这里是用了sharedPreferences去比较的,可以用其他的比较方法,比较简单.
        SharedPreferences shareds = PreferenceManager.getDefaultSharedPreferences(context);
        long downId = shareds.getLong("extra_download_id", -1);
        if (downloadApkId == downId) {
            DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent install = new Intent(Intent.ACTION_VIEW);
            Uri downloadFileUri = downManager.getUriForDownloadedFile(downloadApkId);
            // DownloadManager returns null when the download did not finish successfully; that
            // case shows a failure toast instead of installing.
            if (downloadFileUri != null) {
                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                // A receiver's context is not an activity, so a new task is needed to start one;
                // the read grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            } else {
                Toast.makeText(context, CommonUtils.getCommonUtils().getString(R.string.txt_apklnstall_shibai), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
