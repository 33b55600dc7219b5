package so.sao.android.ordergoods.classify;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import standin.Host;

/** Finds and taps what a screen shows by its text, as a user does; used by the catalogue tests. */
public class Screens {

    /** Taps the text, or the nearest view around it that takes taps (a list row). */
    public static void tap(View root, String text) {
        View view = Host.find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        frame();
    }

    /** The row of a list (or any direct child of root) that shows this text. */
    public static View row(ViewGroup list, String text) {
        frame();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + Host.texts(list));
    }

    /** A finger drawn up over the view and lifted: the pull that loads more. */
    public static void pullUp(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        frame();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Lets a frame pass, so lists lay out their new rows. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
