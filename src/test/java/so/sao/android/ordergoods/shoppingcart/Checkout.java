package so.sao.android.ordergoods.shoppingcart;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.pay.PaylistActivity;
import standin.Host;

/**
 * The way to the pay list as a shop owner takes it: the cart tab of 13800000002 (seeded with goods
 * of two businesses), the settle button of a business, the confirmation's submit.
 */
public class Checkout {
    /** Logs in as 13800000002 and opens the cart tab; returns HomeActivity once the cart shows. */
    public static Activity cart() {
        Activity home = Host.login("13800000002", "abc123");
        home.findViewById(R.id.btn_main_cart).performClick();
        Host.waitFor(() -> Host.texts(home.findViewById(R.id.ls_view_data)).contains("我的足迹"));
        // the cart's goods come in an answer of their own
        Host.settle();
        return home;
    }

    /** The view of this id in the row (goods, business, footprint...) that shows this text. */
    public static View in(View root, String text, int id) {
        View view = Host.find(root, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Taps the settle button of the business; returns the confirmation once its coupon is chosen. */
    public static Activity confirm(Activity home, String business) {
        in(home.findViewById(R.id.ls_view_data), business, R.id.tv_commit).performClick();
        Activity confirm = Host.awaitNext();
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return confirm;
    }

    /** Submits the confirmation and returns the pay list once it shows the cashier's methods. */
    public static Activity payList(Activity confirm) {
        confirm.findViewById(R.id.commitorder_pay_textview).performClick();
        Activity[] next = new Activity[1];
        Host.waitFor(() -> (next[0] = Host.next()) instanceof PaylistActivity);
        Host.waitFor(() -> ((ListView) next[0].findViewById(R.id.paylist_listview)).getChildCount() > 0);
        return next[0];
    }
}
