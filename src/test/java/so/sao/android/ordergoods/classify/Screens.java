package so.sao.android.ordergoods.classify;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import standin.Host;

/** The rows and popups of the catalogue's screens, as a user sees them. */
public class Screens {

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
