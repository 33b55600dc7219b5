/*
 * Checks the order centre's tabs against the server's seeded orders, and checks the mine-tab
 * entries that open them. Every list is read through OrderScreens.tab, which clicks a tab and
 * waits until the visible tab's list has the given row count. The paging test adds eleven waiting
 * orders copied from a seeded one, making thirteen. It then loads the second page, cancels a row
 * and pulls to refresh.
 */
package so.sao.android.ordergoods.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static so.sao.android.ordergoods.order.OrderScreens.tab;
import static so.sao.android.ordergoods.order.OrderScreens.text;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import so.sao.android.ordergoods.R;
import standin.Host;

/** My orders: the tabs the mine tab opens, each filled from the stand-in's orders, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void theOrderCentreShowsEachStateInItsTab() {
        Activity orders = OrderScreens.open(R.id.rl_order_center);
        ListView waitPay = tab(orders, R.id.rb_wait_pay, R.id.lv_waitpay, 2);
        String newest = text(waitPay, 0);
        // The row shows the order number, state, time, item count and total. The total of 117.00
        // is the goods amount of 107.00 plus the 10.00 freight that the detail test shows.
        assertTrue(newest, newest.contains("20241203100008\n待付款\n2024-12-03 18:05:00\n32件商品\n合计：\n￥117.00"));
        assertTrue(text(waitPay, 1).contains("20241202100007"));

        assertTrue(text(tab(orders, R.id.rb_already_pay, R.id.order_already_finish_listview, 1), 0).contains("20241201100006\n已付款"));
        // To receive: the paid order waits for shipping, only the shipped ones can be received.
        ListView receive = tab(orders, R.id.rb_wait_receive, R.id.order_wait_receive_listview, 3);
        // The first row is the order that is paid but not yet shipped, so it has no receipt
        // button.
        assertFalse(text(receive, 0).contains("确认收货"));
        assertTrue(text(receive, 1).contains("20241129100005\n已发货"));
        assertTrue(text(receive, 1).contains("确认收货"));

        ListView finished = tab(orders, R.id.rb_already_finish, R.id.order_already_finish_listview, 2);
        assertTrue(text(finished, 0).contains("20241124100002"));
        assertTrue(text(finished, 0).contains("评价"));
        assertTrue(text(finished, 1).contains("已评价"));
        assertTrue(text(tab(orders, R.id.rb_already_cancel, R.id.order_already_cancle_listview, 1), 0).contains("20241126100003\n已取消"));
        String record = text(tab(orders, R.id.rb_return_record, R.id.order_returnrecord_listview, 1), 0);
        // Return records carry their own number and the refund reason, and the total has a space
        // after the currency sign, unlike the order rows.
        assertTrue(record, record.contains("TH100001\n已退款\n2024-11-22 09:00:00\n4件商品\n合计：\n￥ 12.00\n原因：\n商品破损"));
    }

    @Test
    public void aRecreatedOrderCentreShowsOneList() {
        Host.login();
        // setup and then recreate rebuild the activity as after a configuration change. The order
        // container must then hold one tab view, not a second copy beside the first.
        ActivityController<MyorderActivity> orders = Robolectric.buildActivity(MyorderActivity.class).setup().recreate();
        Host.idle();
        ViewGroup tabs = orders.get().findViewById(R.id.order_main_fl);
        assertEquals(1, tabs.getChildCount());
    }

    @Test
    public void eachMineEntryOpensItsTab() {
        Activity home = Host.mineTab();
        // Each pair is a mine-tab entry and the radio button of the tab that entry must select.
        int[][] entries = {{R.id.ll_daifukuan, R.id.rb_wait_pay}, {R.id.ll_daishouhuo, R.id.rb_wait_receive},
                {R.id.ll_yiwancheng, R.id.rb_already_finish}, {R.id.ll_yiquxiao, R.id.rb_already_cancel}};
        for (int[] entry : entries) {
            // Each click opens a new order screen, and Host.next() takes the one just started.
            home.findViewById(entry[0]).performClick();
            assertTrue(((RadioButton) Host.next().findViewById(entry[1])).isChecked());
        }
    }

    @Test
    public void listsLoadTenAPageAndPullToRefreshStartsAgain() throws Exception {
        // Eleven copies with numbers ending 1000 to 1010 join the two seeded waiting orders,
        // thirteen in all. The first page shows ten of them.
        for (int i = 0; i < 11; i++) {
            addWaitingOrder("2024121110" + (1000 + i));
        }
        Activity orders = OrderScreens.open(R.id.ll_daifukuan);
        ListView list = tab(orders, R.id.rb_wait_pay, R.id.lv_waitpay, 10);
        // The copy made for i = 10, ending 1010, heads the list.
        assertTrue(text(list, 0).contains("20241211101010"));

        // Drag up at the end of the list: the next page is added below.
        Host.pullUp(list);
        // The second page appends the remaining three rows, with the two seeded orders at the end,
        // for 13 rows.
        Host.waitFor(() -> list.getCount() == 13);
        assertTrue(text(list, 12).contains("20241202100007"));
        // Cancelling a row of the first page then keeps the other twelve.
        OrderScreens.row(list, 0).findViewById(R.id.cancelorder_textview).performClick();
        // Cancelling the top row drops it without a reload, so the appended page stays: 12 rows,
        // with the copy ending 1009 now first.
        OrderActionsTest.cancelFor(OrderScreens.dialog(), 0, "不想买了");
        Host.toast("订单已取消");
        assertEquals(12, list.getCount());
        assertTrue(text(list, 0).contains("20241211101009"));

        // A pull from the top reloads the first page, the new order first.
        addWaitingOrder("20241212100001");
        // A refresh reloads only the first page, so the count falls back to ten with the order
        // just added on top.
        Host.refresh((SwipeRefreshLayout) list.getParent());
        Host.waitFor(() -> list.getCount() == 10);
        assertTrue(text(list, 0).contains("20241212100001"));
    }

    private static void addWaitingOrder(String orderNo) throws Exception {
        // deepCopy leaves the seeded order untouched while the copy takes its own number and keeps
        // the seeded order's waiting state.
        JsonObject order = OrderScreens.order("20241202100007").deepCopy();
        order.addProperty("order_no", orderNo);
        Host.server().store.table("orders").add(order);
    }
}
