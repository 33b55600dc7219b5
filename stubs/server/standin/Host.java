package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.login.LoginActivity;

/**
 * The host's side of a run under Robolectric: starts the stand-in server once, points the app at
 * it through the ordergoods.server setting, starts screens as Android would and lets the main
 * looper run until what was asked for has arrived from the server.
 */
public class Host {
    private static StandInServer server;
    private static final Thread.UncaughtExceptionHandler FIRST_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    /** The stand-in, started on a free port the first time; the app's clients are pointed at it. */
    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("ordergoods.server", server.url());
        }
        return server;
    }

    /**
     * Each Robolectric test gets a new Application; the app's own singletons that hold on to the
     * one before are dropped, as a new process would have them.
     */
    public static void newProcess() {
        Thread.setDefaultUncaughtExceptionHandler(FIRST_HANDLER);
        clear("so.sao.android.ordergoods.utils.CrashHandler", "mHandler");
        clear("so.sao.android.ordergoods.utils.PreferenceUtils", "preferenceUtils");
        clear("so.sao.android.ordergoods.utils.CommonUtils", "commonUtils");
        clear("so.sao.android.load.utils.ActivityManager", "instance");
        try {
            // The file provider keeps its roots, made from the last test's storage folders.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates, starts and resumes the activity for this intent. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the login form as a user does (account, password, the agreement ticked) and
     * returns the home screen the app opens after it.
     */
    public static Activity login(String account, String password) {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_accept_xieyi)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        return awaitNext();
    }

    /** Logs in as the seeded shop owner 13800000001. */
    public static Activity login() {
        return login("13800000001", "123456");
    }

    /** Logs in (as the seeded owner, or as account, password) and opens the mine tab; returns home. */
    public static Activity mineTab(String... login) {
        Activity home = login.length == 0 ? login() : login(login[0], login[1]);
        home.findViewById(R.id.btn_main_mine).performClick();
        waitFor(() -> home.findViewById(R.id.tv_branch_name) != null);
        return home;
    }

    /**
     * Logs in and taps the home tab's entry of this name once the tab shows it and its answers
     * have come; returns the screen it opens.
     */
    public static Activity fromHome(String entry) {
        Activity home = login();
        shows(home, entry);
        settle();
        tap(home, entry);
        return next();
    }

    /** The cart row of the user login() logs in (uid 1) for this goods, or null. */
    public static JsonObject cart(String gid) {
        return CartApi.row(server.store, "1", gid);
    }

    /** How many of this goods that cart holds; 0 if none. */
    public static int inCart(String gid) {
        return cart(gid) == null ? 0 : cart(gid).get("num").getAsInt();
    }

    /** The screen the app started last (from any activity or the application), started in turn; null if none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** What the app asks to open next (not started), once it has asked. */
    public static Intent opened() {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The screen the app opens next, started once the app has asked for it. */
    public static Activity awaitNext() {
        return start(opened());
    }

    /** What the activity asks to open for a result (a screen's class name or an action), once it has asked. */
    public static ShadowActivity.IntentForResult forResult(Activity from, String screen) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && screen.equals(next[0].intent.getComponent() == null ? next[0].intent.getAction() : next[0].intent.getComponent().getClassName()));
        return next[0];
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, while the server answers, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The first shown text view under view whose text is exactly this, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the screen shows this text. */
    public static void shows(View root, String text) {
        waitFor(() -> find(root, text) != null);
    }

    public static void shows(Activity screen, String text) {
        shows(screen.getWindow().getDecorView(), text);
    }

    /**
     * Waits until the screen shows this text, then taps it: the nearest view around it that takes
     * taps, or its row of a list.
     */
    public static void tap(View root, String text) {
        shows(root, text);
        View view = find(root, text);
        while (!view.isClickable()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** The text of the view of this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits until the latest toast shows this text. */
    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scrolls the list to its last row and draws a finger up over its layout: the pull that loads more. */
    public static void pullUp(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** What a pull down from the top of this layout does: its refresh listener is called. */
    public static void refresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the main looper run until the app has heard every answer the stand-in gave; 200 ms at
     * least, so that a request the app has just sent has reached the stand-in.
     */
    public static void settle() {
        long from = System.currentTimeMillis();
        waitFor(() -> server.quiet() && System.currentTimeMillis() - from > 200);
    }

    /** The texts a screen shows, one per line, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
