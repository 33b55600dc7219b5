package so.sao.android.ordergoods.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import so.sao.android.ordergoods.R;
import standin.Host;

/** What a user does in the mine tab's tests: taps a text, reads a screen. */
public class Screens {
    /** Logs in (as the seeded owner, or account, password) and opens the mine tab; returns home. */
    public static Activity mineTab(String... login) {
        Activity home = login.length == 0 ? Host.login() : Host.login(login[0], login[1]);
        home.findViewById(R.id.btn_main_mine).performClick();
        Host.waitFor(() -> home.findViewById(R.id.tv_branch_name) != null);
        return home;
    }

    /** The text of the activity's view of this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the shown text (its nearest view that takes taps) once the screen shows it. */
    public static void tap(View root, String text) {
        Host.waitFor(() -> Host.find(root, text) != null);
        View view = Host.find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                Host.idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the screen shows this text. */
    public static void shows(Activity activity, String text) {
        Host.waitFor(() -> Host.find(activity.getWindow().getDecorView(), text) != null);
    }

    /** What the activity asked to open for a result: a screen (class name) or an action. */
    public static ShadowActivity.IntentForResult forResult(Activity from, String screen) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        Host.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && screen.equals(next[0].intent.getComponent() == null ? next[0].intent.getAction() : next[0].intent.getComponent().getClassName()));
        return next[0];
    }

    /** The screen the app asked to open last, not started. */
    public static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
