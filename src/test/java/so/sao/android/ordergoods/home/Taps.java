package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import so.sao.android.ordergoods.R;
import standin.Host;

/** What the home tests do: open the home tab, find a section's cells, see the screen a tap opened. */
class Taps {
    /** Logs in; the home tab's list once all 28 cells of the server's sections have come and are laid out. */
    static RecyclerView home() {
        RecyclerView list = Host.login().findViewById(R.id.recy_data);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 28 && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested()
                && Host.texts(list).contains("饮料节领券"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return list;
    }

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

    static String className(Intent intent) {
        return intent.getComponent().getShortClassName().replaceFirst("^.*\\.", "");
    }

    /** Taps the view and checks the screen it asks for: its class' simple name, then extra names and values. */
    static Intent opens(View view, String screen, String... extras) {
        view.performClick();
        Intent intent = Host.opened();
        assertEquals(screen, className(intent));
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
        }
        return intent;
    }
}
