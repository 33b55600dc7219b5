package so.sao.android.ordergoods.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import so.sao.android.ordergoods.R;
import standin.Host;

/** The steps the order tests share: the way to the order lists, and rows and dialogs. */
class OrderScreens {
    /** Logs in, goes to the mine tab and taps one of its order entries. */
    static Activity open(int entry) {
        Host.mineTab().findViewById(entry).performClick();
        return Host.next();
    }

    /** Shows a tab of the order lists and waits until its list holds this many rows. */
    static ListView tab(Activity orders, int tab, int list, int rows) {
        orders.findViewById(tab).performClick();
        ViewGroup tabs = orders.findViewById(R.id.order_main_fl);
        ListView[] shown = new ListView[1];
        Host.waitFor(() -> {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                    shown[0] = tabs.getChildAt(i).findViewById(list);
                }
            }
            return shown[0] != null && shown[0].getCount() == rows;
        });
        return shown[0];
    }

    /** The row at this position as the list's adapter shows it, its buttons live. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(ListView list, int position) {
        return Host.texts(row(list, position));
    }

    static Dialog dialog() {
        Host.idle();
        return ShadowDialog.getLatestDialog();
    }

    static JsonObject order(String orderNo) throws IOException {
        return Host.server().store.find("orders", "order_no", orderNo);
    }
}
