/*
 * Static helpers for runtime permissions. Two methods check one permission in different ways, one
 * requests several permissions, and verifyPermissions reads the grant array that
 * onRequestPermissionsResult receives.
 */
package so.sao.android.load.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

/**
 * 运行时权限
 */
public class PermissionUtil {

    /**
     * 权限是否已授予
     */
    public static boolean checkPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限授予后，系统的应用权限管理是否也允许
     */
    public static boolean checkRequestPermission(Context context, String permission) {
        // PermissionChecker also takes app-op state into account, so it can deny a permission that
        // checkSelfPermission reports as granted.
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The answer arrives later in the activity's onRequestPermissionsResult, tagged with
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 请求结果是否全部授予
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array, which the system sends when a request is interrupted, counts as not
        // granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
