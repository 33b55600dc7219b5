package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import standin.Host;

/** What the home tests do: find a home section's cells, tap a text, see the screen a tap opened. */
class Taps {
    /** The cells the home list shows for one section (its sub-adapter's class), in order. */
    static List<View> cells(RecyclerView list, Class<?> section) {
        DelegateAdapter adapter = (DelegateAdapter) list.getAdapter();
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (section.isInstance(adapter.findAdapterByPosition(i).second)) {
                cells.add(list.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        return cells;
    }

    /** The screen the last tap asked for (not started); fails if none. */
    static Intent opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    static String className(Intent intent) {
        return intent.getComponent().getShortClassName().replaceFirst("^.*\\.", "");
    }

    /** The shown text view with this text, or null. */
    static TextView find(View view, String text) {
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

    /** Taps the shown text once the screen shows it: its nearest view that takes taps, or its list row. */
    static void tap(View root, String text) {
        Host.waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
        Host.idle();
    }
}
