/*
 * Drives the group-buy screens from the home entry. A running group is opened from its list, its
 * quantity is raised and bought, and the order and group rows are then read back from Host's
 * server. The quantity rules, and a coming group that can't be bought, are checked on their own.
 * Every test goes through the open helper, which waits for a group's detail and checks its buy
 * button's label before anything is tapped.
 */
package so.sao.android.ordergoods.grouppurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.pay.PaylistActivity;
import so.sao.android.ordergoods.seckill.SeckillTest;
import standin.Host;

/** Group buy: the running and coming tabs, a group's detail and quantity, the order. */
@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseTest {
    @Before
    public void setUp() throws Exception {
        // Every test places orders or moves stock, so the server is reset first and the expected
        // sold, stock and remaining numbers all start from the same data.
        Host.server().reset();
    }

    /** Opens the group of this name from the list, once its detail has come. */
    private static Activity open(Activity list, String name, String button) {
        Host.tap(list, name);
        Activity info = Host.next();
        // Waiting for the title to read the group's name keeps the checks below from running
        // before the detail has filled the screen.
        Host.waitFor(() -> Host.text(info, R.id.tv_title).equals(name));
        // The buy button's label shows the group's state: the running group expects 立即购买 and the
        // coming one 即将开始.
        assertEquals(button, Host.text(info, R.id.text_goto_shop));
        return info;
    }

    @Test
    public void joinARunningGroupAndPay() throws Exception {
        Activity list = Host.fromHome("团购");
        Activity info = open(list, "香脆苏打饼干", "立即购买");
        // The progress figure is read from the list row, which stays behind the opened detail.
        assertEquals("40%", Host.text(list, R.id.tv_prograss_num));
        info.findViewById(R.id.tv_add).performClick();
        // The first + jumps straight from 0 to 2. The remaining count is 28 here and 22 at
        // quantity 8 in quantityLimits, so it is 30 minus the quantity.
        assertEquals("2", SeckillTest.quantity(info).getText().toString());
        assertEquals("28", Host.text(info, R.id.tv_less_num));
        info.findViewById(R.id.text_goto_shop).performClick();

        Activity order = Host.next();
        View form = order.getWindow().getDecorView();
        Host.waitFor(() -> Host.text(form, R.id.commitorder_needpay_textview).equals("30.00"));
        assertEquals("24.00", Host.text(form, R.id.commitorder_allmoney_textview));
        assertEquals("4.00", Host.text(form, R.id.tv_zhekou_money));
        // Ticking notify_yes is what the stored order's notify flag is checked against below.
        order.findViewById(R.id.notify_yes).performClick();
        order.findViewById(R.id.commitorder_pay_textview).performClick();
        // Submitting finishes the order screen and opens the pay list, whose payID extra is the
        // order's trade_id on the server.
        Host.waitFor(order::isFinishing);

        Activity pay = Host.next();
        assertEquals(PaylistActivity.class, pay.getClass());
        JsonObject row = Host.server().store.find("orders", "trade_id", pay.getIntent().getStringExtra("payID"));
        assertEquals("waitpay", row.get("state").getAsString());
        assertTrue(row.get("notify").getAsBoolean());
        JsonObject group = Host.server().store.find("groupons", "gpid", "301");
        // Ordering 2 leaves the group at 6 sold and 28 in stock, the same 28 the detail showed as
        // remaining.
        assertEquals(6, group.get("sold").getAsInt());
        assertEquals(28, group.get("stock").getAsInt());
    }

    /** Buying needs a quantity; + goes to the minimum, then one by one up to the limit. */
    @Test
    public void quantityLimits() throws Exception {
        Activity info = open(Host.fromHome("团购"), "香脆苏打饼干", "立即购买");
        // Buying at quantity 0 only shows a toast and opens nothing.
        info.findViewById(R.id.text_goto_shop).performClick();
        assertEquals("请点击商品数量", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
        // Trace: click 1 goes from 0 to 2, clicks 2 to 7 go from 3 to 8, and click 8 is refused
        // with the limit toast, so the count ends at 8.
        for (int i = 0; i < 8; i++) {
            info.findViewById(R.id.tv_add).performClick();
        }
        assertEquals("限购数量：8", ShadowToast.getTextOfLatestToast());
        assertEquals("8", SeckillTest.quantity(info).getText().toString());
        // At the limit of 8 the remaining count is 30 - 8 = 22.
        assertEquals("22", Host.text(info, R.id.tv_less_num));
    }

    /** A coming group shows in its own tab and can't be bought yet. */
    @Test
    public void comingGroupWaits() throws Exception {
        Activity list = Host.fromHome("团购");
        // state_next switches the list to the coming groups, where the shampoo group is listed.
        list.findViewById(R.id.state_next).performClick();
        Activity info = open(list, "柔顺洗发水 400ml", "即将开始");
        // On a coming group neither + nor buy acts: the quantity stays 0 and no screen opens.
        info.findViewById(R.id.tv_add).performClick();
        info.findViewById(R.id.text_goto_shop).performClick();
        assertEquals("0", SeckillTest.quantity(info).getText().toString());
        assertNull(Host.next());
    }
}
