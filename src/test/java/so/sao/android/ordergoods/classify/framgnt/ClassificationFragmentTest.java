/*
 * Robolectric tests log in, open the classify tab and wait for its four left-hand categories
 * before each test. openCategory taps a category and waits for its first goods page. names rereads
 * the current goods list, because each filter builds a new one. The tests cover the recommended
 * list, adding to the cart with its red mark, loading the next page by pulling up, sort, brand and
 * property filters shown in popups, and the quantity limits of goods 102 across the − and +
 * buttons and the typed-number dialog.
 */
package so.sao.android.ordergoods.classify.framgnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.sao.android.ordergoods.classify.Screens.popup;
import static so.sao.android.ordergoods.classify.Screens.row;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.Screens;
import standin.Host;

/** The classify tab: categories, a category's goods pages, their filters, and goods into the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassificationFragmentTest {
    /**
     * The logged-in main activity, whose views the tests look up again after each change.
     */
    private Activity home;
    /**
     * The goods list found most recently; openCategory and names replace it, because a filter
     * swaps in a new list.
     */
    private ListView goods;

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
        home = Host.login();
        home.findViewById(R.id.btn_main_class).performClick();
        Host.waitFor(() -> home.findViewById(R.id.listview) != null
                && ((ListView) home.findViewById(R.id.listview)).getCount() == 4);
    }

    /** Opens a category of the left list and waits for its first goods page. */
    private void openCategory(String name, int rows) {
        Host.tap(home.findViewById(R.id.listview), name);
        goods = home.findViewById(R.id.list_tv);
        // Waiting for the adapter and the row count makes sure the first page has loaded before a
        // test reads rows.
        Host.waitFor(() -> goods.getAdapter() != null && goods.getCount() == rows);
    }

    @Test
    public void tabShowsRecommendationsThenACategoryWhoseGoodsGoIntoTheCart() throws Exception {
        assertEquals("推荐\n饮料\n零食\n洗护\n", Host.texts(home.findViewById(R.id.listview)));
        ListView recommended = home.findViewById(R.id.list_tv1);
        Host.waitFor(() -> recommended.getCount() == 4);
        // Each recommended row shows stock, price and unit in that order.
        assertTrue(Host.texts(row(recommended, "清泉汽水 500ml")).contains("库存：\n200\n￥3.00\n/瓶"));

        openCategory("饮料", 2);
        // The cart mark stays hidden while the cart is empty and shows once goods 102 is added.
        assertFalse(home.findViewById(R.id.iv_cart_red).isShown());
        View row = row(goods, "清泉柠檬汽水 500ml");
        row.findViewById(R.id.tv_add).performClick();
        TextView count = row.findViewById(R.id.tv_number);
        // The first + jumps straight to goods 102's minimum of 2 rather than to 1.
        Host.waitFor(() -> count.getText().toString().equals("2"));
        assertEquals(2, Host.inCart("102"));
        assertTrue(home.findViewById(R.id.iv_cart_red).isShown());
    }

    @Test
    public void pullingUpAppendsTheNextPage() {
        openCategory("饮料", 2);
        Host.pullUp(goods);
        // Pulling up loads the next page and appends its goods after the first two rows, keeping
        // their order.
        Host.waitFor(() -> names().equals("清泉汽水 500ml\n清泉柠檬汽水 500ml\n清泉橙汁 1L\n"));
    }

    /** The goods names the list shows now, in order (each filter builds a new list). */
    private String names() {
        goods = home.findViewById(R.id.list_tv);
        StringBuilder names = new StringBuilder();
        // Only the child views laid out now are read, in on-screen order.
        for (int i = 0; i < goods.getChildCount(); i++) {
            names.append(((TextView) goods.getChildAt(i).findViewById(R.id.tv_goods_name)).getText()).append('\n');
        }
        return names.toString();
    }

    @Test
    public void sortBrandAndPropertyFiltersReloadTheGoods() {
        openCategory("饮料", 2);
        home.findViewById(R.id.tv_integrated_filter).performClick();
        Host.tap(popup(), "价格从高到低");
        // Sorting by price from high to low puts goods 103 before goods 102.
        Host.waitFor(() -> names().equals("清泉橙汁 1L\n清泉柠檬汽水 500ml\n"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // After a second the sort popup has closed, and the tab's label is still the default one,
        // not the chosen order.
        assertEquals("综合排序", ((TextView) home.findViewById(R.id.tv_integrated_filter)).getText());

        home.findViewById(R.id.tv_refine).performClick();
        // The brand popup lists an all entry and the one brand.
        assertEquals("全部\n清泉\n", Host.texts(popup()));

        home.findViewById(R.id.tv_category_filter).performClick();
        View categories = popup();
        Host.tap(categories, "碳酸饮料");
        Host.waitFor(() -> names().equals("清泉汽水 500ml\n清泉柠檬汽水 500ml\n"));
        Host.tap(categories, "柠檬");
        // A second tap in the same popup narrows the list further, to goods 102 alone.
        Host.waitFor(() -> names().equals("清泉柠檬汽水 500ml\n"));
    }

    @Test
    public void quantitiesStartAtTheMinimumAndStopAtTheMaximum() throws Exception {
        openCategory("饮料", 2);
        View row = row(goods, "清泉柠檬汽水 500ml");
        TextView count = row.findViewById(R.id.tv_number);
        row.findViewById(R.id.tv_jian).performClick();
        assertEquals("商品数量已为0，不能再减少", ShadowToast.getTextOfLatestToast());
        // The refused − leaves no cart entry for goods 102.
        assertNull(Host.cart("102"));

        row.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> count.getText().toString().equals("2"));
        row.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> count.getText().toString().equals("3"));
        row.findViewById(R.id.tv_jian).performClick();
        Host.waitFor(() -> count.getText().toString().equals("2"));
        row.findViewById(R.id.tv_jian).performClick();
        // From the minimum of 2, − removes the goods completely, so the count drops to 0 rather
        // than 1 and the cart mark hides.
        Host.waitFor(() -> count.getText().toString().equals("0"));
        assertNull(Host.cart("102"));
        assertFalse(home.findViewById(R.id.iv_cart_red).isShown());

        count.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("41");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // 41 is over the limit of 40: it is refused with a toast, the dialog stays open and the
        // cart stays empty.
        Host.toast("最多可购买40瓶");
        assertTrue(dialog.isShowing());
        assertNull(Host.cart("102"));
    }
}
