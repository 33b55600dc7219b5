/*
 * Drives the update module against a server whose app_tasks table the tests fill. task adds a row
 * with version, download address and force flag, done reads that row's done flag, bean turns a row
 * into the AppBean the screen and service take, and download runs DownLoadService while collecting
 * every progress value it broadcasts. setUp resets the server before each test, so rows added by
 * one test never reach the next. The tests cover the check at login picking the highest version,
 * closing a forced update, a download that succeeds or fails, and the install receiver's id check.
 */
package so.sao.android.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.load.bean.AppBean;
import so.sao.android.load.bean.DownloadBean;
import so.sao.android.load.service.DownLoadService;
import so.sao.android.ordergoods.filedownload.ApkInstallReceiver;
import so.sao.android.ordergoods.home.HomeActivity;
import standin.Host;
import standin.StandInServer;

/** The update module: the check at the home screen, the update screen, the download, the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // Runs before each test, so every test starts from the server's own data with none of the
        // rows added earlier.
        server.reset();
    }

    /**
     * force 1 marks a forced update and 0 an optional one. Version 3 gives the name "3.0" and the
     * address apk/ordergoods-3.apk under the server URL.
     */
    private JsonObject task(String id, int versioncode, int force) {
        JsonObject task = new JsonObject();
        task.addProperty("id", id);
        task.addProperty("avid", "a" + id);
        task.addProperty("package_name", app.getPackageName());
        task.addProperty("versioncode", versioncode);
        task.addProperty("versionname", versioncode + ".0");
        task.addProperty("download_addr", server.url() + "apk/ordergoods-" + versioncode + ".apk");
        task.addProperty("update_describe", "修复若干问题");
        task.addProperty("is_force", force);
        // Rows start not done, so done(id) turning true shows that the app reported the task
        // finished.
        task.addProperty("done", false);
        server.store.table("app_tasks").add(task);
        return task;
    }

    private boolean done(String id) {
        return server.store.find("app_tasks", "id", id).get("done").getAsBoolean();
    }

    @Test
    public void theSameVersionIsReportedFinishedAndNothingOpens() {
        Activity home = Host.login();
        // No test adds task 71, so it comes with the server's data after reset; the test waits for
        // it to be reported done while no screen opens.
        Host.waitFor(() -> done("71"));
        assertEquals(HomeActivity.class, home.getClass());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theHighestVersionOpensTheUpdateScreenAndTheOthersAreFinished() {
        // Of versions 3, 2 and 0 the highest, 3, is offered. The rest and task 71 are reported
        // done, while 72 stays open.
        task("72", 3, 0);
        task("73", 2, 0);
        task("74", 0, 0);
        Host.login();
        Intent opened = Host.opened();
        assertEquals(LoadMainActivity.class.getName(), opened.getComponent().getClassName());
        AppBean chosen = opened.getParcelableExtra("app_bean");
        assertEquals(3, chosen.getVersioncode());
        Host.waitFor(() -> done("71") && done("73") && done("74"));
        assertFalse(done("72"));

        Activity screen = Host.start(opened);
        // The title joins the app name with "V" and the version name, "3.0" from the task.
        assertEquals("订货 V3.0", Host.text(screen, R.id.tv_app_name));
        assertEquals("修复若干问题", Host.text(screen, R.id.tv_app_update_desc));
        // The storage permission is granted first, so the click goes straight to starting the
        // download service.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.btn_update).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals(3, ((AppBean) service.getParcelableExtra("app_bean")).getVersioncode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closingAForcedUpdateReportsTheFailureAndClosesEveryScreen() {
        Activity home = Host.login();
        // The update screen is opened directly with a token and a forced bean rather than through
        // the check at login.
        Intent intent = new Intent(app, LoadMainActivity.class).putExtra("token", "t")
                .putExtra("app_bean", bean(task("72", 3, 1)));
        Activity screen = Host.start(intent);
        screen.findViewById(R.id.iv_close_update).performClick();
        assertTrue(screen.isFinishing());
        // Home finishing too shows that closing a forced update ends every screen, not only the
        // update screen.
        assertTrue(home.isFinishing());
        // The failure appears as a failures field on the row, and done stays false.
        Host.waitFor(() -> server.store.find("app_tasks", "id", "72").has("failures"));
        assertFalse(done("72"));
    }

    private static AppBean bean(JsonObject task) {
        AppBean bean = new AppBean();
        bean.setId(task.get("id").getAsString());
        bean.setAvid(task.get("avid").getAsString());
        bean.setVersioncode(task.get("versioncode").getAsInt());
        bean.setVersionname(task.get("versionname").getAsString());
        bean.setDownload_addr(task.get("download_addr").getAsString());
        bean.setIs_force(task.get("is_force").getAsInt());
        return bean;
    }

    private List<Integer> download(AppBean bean) throws Exception {
        List<Integer> progress = new ArrayList<>();
        // The receiver is registered before the service starts, so its first progress broadcasts
        // are caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(((DownloadBean) intent.getParcelableExtra("download")).getProgress());
            }
        }, new IntentFilter("com.zz.vip.DOWNLOAD_ACTION_PROGRESS"));
        Intent intent = new Intent(app, DownLoadService.class).putExtra("token", "t").putExtra("app_bean", bean);
        // The service is built and started directly with flags 0 and start id 1, not through the
        // update screen.
        Robolectric.buildIntentService(DownLoadService.class, intent).create().startCommand(0, 1);
        return progress;
    }

    @Test
    public void theDownloadIsSavedWithItsProgressAndTheInstallerStarts() throws Exception {
        List<Integer> progress = download(bean(task("72", 3, 0)));
        Intent install = Host.opened();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("so.sao.android.order.provider", install.getData().getAuthority());
        // The last value is 100, and more than two values in all show that progress was reported
        // along the way.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(progress.size() > 2);
        // The file lies under external storage in ordergoods, named after the package with .apk;
        // it must exceed 64 * 1024 = 65536 bytes.
        File saved = new File(android.os.Environment.getExternalStorageDirectory() + "/ordergoods", app.getPackageName() + ".apk");
        assertTrue(saved.length() > 64 * 1024);
    }

    @Test
    public void aFailedDownloadIsReportedAndBroadcastAsFailed() throws Exception {
        AppBean bean = bean(task("72", 3, 0));
        bean.setDownload_addr(server.url() + "missing/ordergoods.apk");
        List<Integer> progress = download(bean);
        Host.waitFor(() -> server.store.find("app_tasks", "id", "72").has("failures"));
        // A failed download ends its broadcasts with progress -1 and starts no installer.
        assertEquals(-1, (int) progress.get(progress.size() - 1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theInstallReceiverHandlesOnlyTheStoredDownload() {
        // The stored id is 5, so the first broadcast, with 6, is ignored and shows no toast.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("extra_download_id", 5L).commit();
        ApkInstallReceiver receiver = new ApkInstallReceiver();
        receiver.onReceive(app, new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", 6L));
        assertNull(ShadowToast.getTextOfLatestToast());
        // The host's download manager holds no file for it: the install fails with a message.
        receiver.onReceive(app, new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", 5L));
        // The message is the app's install-failed string resource, and no installer opens.
        assertEquals(app.getString(so.sao.android.ordergoods.R.string.txt_apklnstall_shibai), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
