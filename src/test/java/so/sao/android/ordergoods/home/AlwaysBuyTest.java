/*
 * Walks the always-bought list from the home grid. It checks the row texts, the minus refusal at
 * 0, a typed count held to its limit, a + tap, and the cart badges on this list and on the home
 * tab. The list is then reopened from the user centre and must show the same counts. The list
 * helper serves both entries and waits for three rows before any check.
 */
package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static so.sao.android.ordergoods.home.Taps.opens;
import static so.sao.android.ordergoods.home.Taps.cells;
import static so.sao.android.ordergoods.home.Taps.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.adapter.GridFunctionAdapter;
import standin.Host;

/** The always-bought list: counts into the cart, the cart badge here and on the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AlwaysBuyTest {
    @Before
    public void setUp() throws Exception {
        // Resetting the server first keeps the cart counts below starting at 0.
        Host.server().reset();
    }

    private static Activity list(Activity list) {
        assertEquals(AlwaysBuyListActivity.class, list.getClass());
        // The tall h3000dp screen lets all three rows lay out as ListView children, which the row
        // checks below reach by getChildAt.
        Host.waitFor(() -> ((ListView) list.findViewById(R.id.lv_cuxiao)).getChildCount() >= 3);
        return list;
    }

    @Test
    public void countsGoIntoTheCartAndTheBadgesFollow() throws Exception {
        RecyclerView home = home();
        // With an empty cart, the red dot on the home tab's cart icon starts hidden.
        assertEquals(View.GONE, home.getRootView().findViewById(R.id.iv_cart_red).getVisibility());
        // Grid cell 2 is the always-bought entry, matching the grid order checked in HomeTabTest.
        cells(home, GridFunctionAdapter.class).get(2).performClick();
        Activity list = list(Host.next());
        ListView rows = list.findViewById(R.id.lv_cuxiao);
        assertEquals("常购清单", Host.text(list, R.id.tv_top_title));
        assertEquals("清泉汽水 500ml\n鲜达食品批发\n500ml*1\n库存：\n200\n￥3.00\n－\n0\n＋\n", Host.texts(rows.getChildAt(0)));
        // The goods-count badge stays hidden while nothing from this list is in the cart.
        assertEquals(View.GONE, list.findViewById(R.id.tv_goods_num).getVisibility());

        // Minus at 0 is refused with a toast and leaves goods 104 out of the cart.
        rows.getChildAt(1).findViewById(R.id.tv_jian).performClick();
        assertEquals("商品数量已为0，不能再减少", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Host.inCart("104"));

        rows.getChildAt(2).findViewById(R.id.tv_number).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("13");
        // 13 is over the limit of 12, so confirm shows the limit toast and leaves the dialog open
        // for another value.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.toast("最多可购买12瓶");
        ((EditText) dialog.findViewById(R.id.et_num)).setText("3");
        // 3 is within the limit, so the dialog closes and 3 of goods 105 go into the cart.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.waitFor(() -> !dialog.isShowing());
        assertEquals(3, Host.inCart("105"));
        // The badge counts lines, not units: 3 of 105 makes it 1, and adding 1 of 101 makes it 2,
        // not 4.
        assertEquals("1", Host.text(list, R.id.tv_goods_num));

        TextView first = rows.getChildAt(0).findViewById(R.id.tv_number);
        rows.getChildAt(0).findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> first.getText().toString().equals("1"));
        assertEquals(1, Host.inCart("101"));
        assertEquals("2", Host.text(list, R.id.tv_goods_num));

        // The cart icon asks for HomeActivity on tab index 2. Starting that intent must show the
        // home tab's red cart dot, now that the cart holds goods.
        Activity again = Host.start(opens(list.findViewById(R.id.iv_icon_shopping), "HomeActivity", "main_index", "2"));
        Host.waitFor(() -> again.findViewById(R.id.iv_cart_red).getVisibility() == View.VISIBLE);

        // Opened with center=from_center, the same screen takes another title and shows the counts
        // 1 and 3 already in the cart.
        Activity reopened = list(Host.start(new Intent(RuntimeEnvironment.getApplication(), AlwaysBuyListActivity.class)
                .putExtra("center", "from_center")));
        assertEquals("我的常购", Host.text(reopened, R.id.tv_top_title));
        ListView counts = reopened.findViewById(R.id.lv_cuxiao);
        assertEquals("1", Host.text(counts.getChildAt(0), R.id.tv_number));
        assertEquals("3", Host.text(counts.getChildAt(2), R.id.tv_number));
        // No screen beyond those checked was started.
        assertNull(Host.next());
    }
}
