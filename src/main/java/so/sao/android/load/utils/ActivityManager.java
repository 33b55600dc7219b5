/*
 * Keeps one static stack of open activities so any code can find the top one or close them all.
 * Screens add themselves with pushActivity and remove themselves with popActivity. popAllActivity
 * works from the top of the stack down until the stack is empty.
 */
package so.sao.android.load.utils;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

public class ActivityManager {
    private static Stack<Activity> activities;
    private static ActivityManager instance;
    private static final String TAG = "ActivityManager";
    private ActivityManager() {
        activities = new Stack<>();
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                instance = new ActivityManager();
            }
        }
        return instance;
    }
    public void popActivity(Activity activity) {
        if (activity != null && !activities.isEmpty()) {
            activities.remove(activity);
        }
    }
    public Activity currentActivity() {
        // Returns the most recently pushed activity, or null when the stack is empty, which is
        // what ends popAllActivity.
        return activities.isEmpty() ? null : activities.lastElement();
    }
    public void pushActivity(Activity activity) {
        activities.add(activity);
        Log.e(TAG, "pushActivity: " + activities);
    }

    /**
     * 退出所有的activity
     */
    public void popAllActivity() {
        // Each top activity takes two passes. The first calls finish(). On the next pass
        // isFinishing() is true, so it is removed from the stack and the one below becomes the
        // top.
        do {
            Log.e(TAG, "pushActivity: " + activities);
            Activity activity = currentActivity();
            if (activity == null) {
                return;
            } else if (!activity.isFinishing()) {
                activity.finish();
            } else {
                popActivity(activity);
            }
        } while (!activities.isEmpty());
    }
}
