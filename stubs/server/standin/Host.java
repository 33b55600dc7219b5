package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(home[0]);
    }

    /** Logs in as the seeded shop owner 13800000001. */
    public static Activity login() {
        return login("13800000001", "123456");
    }

    /** The cart row of the user login() logs in (uid 1) for this goods, or null. */
    public static JsonObject cart(String gid) {
        return CartApi.row(server.store, "1", gid);
    }

    /** The screen the app started last (from any activity or the application), started in turn; null if none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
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

    /** Lets the main looper run until the app has heard every answer the stand-in gave. */
    public static void settle() {
        waitFor(() -> server.quiet());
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
