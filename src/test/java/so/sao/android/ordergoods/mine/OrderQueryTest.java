/*
 * Checks the order query screen from My shop. The day tab lists the seeded sales newest first and
 * opens one in detail. The week tab loads in pages as the list is pulled up, and a refresh starts
 * again from the first page. shown finds whichever fragment is visible and waits until its adapter
 * holds the given count. sale clones the server's S20003 row with a new ssid and age in days.
 */
package so.sao.android.ordergoods.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.SearchOrderGroup;
import standin.Host;

/** Order query from My shop: the shop's completed sales by period, a page at a time, and one in detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderQueryTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /** The list of the period tab on show, once it holds this many sales. */
    static ListView shown(Activity query, int count) {
        // A one-slot array lets the lambda record the list it found.
        ListView[] list = new ListView[1];
        Host.waitFor(() -> {
            // Period tabs are fragments that are shown and hidden, so the visible one with a view
            // is the current tab.
            for (Fragment fragment : ((FragmentActivity) query).getSupportFragmentManager().getFragments()) {
                if (!fragment.isHidden() && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.listView);
                }
            }
            return list[0] != null && list[0].getAdapter().getCount() == count;
        });
        return list[0];
    }

    static String ssid(ListView list, int position) {
        return ((SearchOrderGroup) list.getAdapter().getItem(position)).getSsid();
    }

    static void sale(String ssid, int daysAgo) throws Exception {
        // deepCopy leaves the template row S20003 unchanged while the copy gets its own ssid and
        // days_ago.
        JsonObject sale = Host.server().store.find("sales", "ssid", "S20003").deepCopy();
        sale.addProperty("ssid", ssid);
        sale.addProperty("days_ago", daysAgo);
        Host.server().store.table("sales").add(sale);
    }

    @Test
    public void todaysSalesAndOneInDetail() {
        GoodswarehousTest.myShop().findViewById(R.id.layout_order_query).performClick();
        Activity query = Host.next();
        ListView today = shown(query, 2);
        assertEquals("S20002 S20001", ssid(today, 0) + " " + ssid(today, 1));
        today.performItemClick(today, 0, 0);
        Activity detail = Host.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        String texts = Host.texts(detail.getWindow().getDecorView());
        assertEquals("订单号\nS20002\n操作账号\n13800000001\n商品数量\n1\n商品金额\n￥9.90\n实收金额\n￥9.90\n支付方式\n微信\n1\n清泉橙汁 1L\n1\n￥9.90\n",
                texts.substring(texts.indexOf("订单号")));
    }

    @Test
    public void aPeriodLoadsByPagesAndRefreshesFromTheFirst() throws Exception {
        // Adds twenty sales two days old, S30010 to S30029, which fall in the week but not in
        // today.
        for (int i = 10; i < 30; i++) {
            sale("S300" + i, 2);
        }
        GoodswarehousTest.myShop().findViewById(R.id.layout_order_query).performClick();
        Activity query = Host.next();
        shown(query, 2);
        query.findViewById(R.id.rb_week).performClick();
        // The first page holds 15 and one pull up adds 8 to reach 23. A further pull up adds
        // nothing, so the count stays 23 once the looper settles.
        ListView week = shown(query, 15);
        Host.pullUp(week);
        shown(query, 23);
        Host.pullUp(week);
        Host.settle();
        assertEquals(23, week.getAdapter().getCount());

        // A sale from today, days_ago 0, must come first after the refresh, which falls back to a
        // single page of 15.
        sale("S40000", 0);
        Host.refresh((SwipeRefreshLayout) week.getParent());
        shown(query, 15);
        assertEquals("S40000", ssid(week, 0));
    }
}
