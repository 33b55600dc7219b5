/*
 * Tests the seckill list, detail and ordering against the reset server, with slot labels and
 * countdowns computed from the device clock. slot names an hourly slot relative to the current
 * one, and toNextHour gives the seconds left in the hour. countdown reads the hour, minute and
 * second fields back as seconds, so the two can be compared within a tolerance. Tests that compare
 * against the clock first call clearOfMinuteEdges.
 */
package so.sao.android.ordergoods.seckill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.LocalTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.pay.PaylistActivity;
import so.sao.android.ordergoods.utils.ConstantUtils;
import standin.Host;

/** Seckill: the day's hourly slots, a goods' detail and quantity, the order and its payment. */
@RunWith(RobolectricTestRunner.class)
public class SeckillTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /** "HH:00" of the slot this many hours from the current one, as the slots are written. */
    private static String slot(int offset) {
        // Only a negative hour is wrapped, by adding 24: at 00:30 slot(-1) gives 23:00, and at
        // 14:30 slot(1) gives 15:00.
        int h = LocalTime.now().getHour() + offset;
        return String.format("%02d:00", h < 0 ? h + 24 : h);
    }

    /** The quantity chosen on a seckill or group buy detail (the goods grid above reuses the id). */
    public static TextView quantity(Activity info) {
        // Searching from the minus button's parent picks the tv_num in the same row as the
        // quantity controls.
        return ((View) info.findViewById(R.id.tv_jian).getParent()).findViewById(R.id.tv_num);
    }

    /** The shown countdown in seconds. */
    private static int countdown(Activity screen) {
        // Shown fields 00, 12 and 30 give 0×3600 + 12×60 + 30 = 750.
        return Integer.parseInt(Host.text(screen, R.id.tv_hour)) * 3600
                + Integer.parseInt(Host.text(screen, R.id.tv_minute)) * 60
                + Integer.parseInt(Host.text(screen, R.id.tv_second));
    }

    /** Seconds left in the current hour. */
    private static int toNextHour() {
        LocalTime now = LocalTime.now();
        // At 10:47:15 this gives 3600 − 2820 − 15 = 765.
        return 3600 - now.getMinute() * 60 - now.getSecond();
    }

    /**
     * Waits until the clock is clear of a minute's edges, where the server's minute and the
     * clock's second, or the slot's hour and the test's, may disagree.
     */
    private static void clearOfMinuteEdges() throws InterruptedException {
        // Sleeps a second at a time while the second is below 5 or above 45, so it returns within
        // about 20 seconds.
        while (LocalTime.now().getSecond() < 5 || LocalTime.now().getSecond() > 45) {
            Thread.sleep(1000);
        }
    }

    @Test
    public void buyInTheRunningSlotAndPay() throws Exception {
        clearOfMinuteEdges();
        Activity list = Host.fromHome("秒杀");
        View root = list.getWindow().getDecorView();
        Host.shows(root, "清泉汽水 500ml");
        // The current slot is labelled with its hour and the running state.
        assertNotNull(Host.find(root, slot(0) + "\n抢购中"));
        ListView goods = list.findViewById(R.id.list_vw);
        // Row 0 can still be bought, and row 1 is sold out.
        assertEquals("去抢购 ＞", Host.text(goods.getChildAt(0), R.id.tv_goto_shop));
        assertEquals("抢光了", Host.text(goods.getChildAt(1), R.id.tv_goto_shop));

        Host.tap(root, "清泉汽水 500ml");
        Activity info = Host.next();
        Host.waitFor(() -> Host.text(info, R.id.tv_title).equals("清泉汽水 500ml"));
        // The third argument is a delta: the detail's countdown to the end of the running slot
        // must be within 3 seconds of the time left in the hour.
        assertEquals(toNextHour(), countdown(info), 3);
        info.findViewById(R.id.tv_add).performClick();
        assertEquals("2", quantity(info).getText().toString());
        // The remaining count falls to 58, which is 2 below the 60 that quantityLimits sees at
        // quantity 0.
        assertEquals("58", Host.text(info, R.id.tv_less_num));
        info.findViewById(R.id.text_goto_shop).performClick();

        Activity order = Host.next();
        View form = order.getWindow().getDecorView();
        // The form's payable amount arrives after it opens; the other figures are read once it
        // shows 14.00.
        Host.waitFor(() -> Host.text(form, R.id.commitorder_needpay_textview).equals("14.00"));
        assertEquals("6.00", Host.text(form, R.id.commitorder_allmoney_textview));
        assertEquals("2.00", Host.text(form, R.id.tv_zhekou_money));
        order.findViewById(R.id.commitorder_pay_textview).performClick();
        // Paying finishes the form and opens the pay list with the trade's payID.
        Host.waitFor(order::isFinishing);

        Activity pay = Host.next();
        assertEquals(PaylistActivity.class, pay.getClass());
        JsonObject row = Host.server().store.find("orders", "trade_id", pay.getIntent().getStringExtra("payID"));
        assertEquals("waitpay", row.get("state").getAsString());
        assertEquals("14.00", row.get("amount").getAsString());
        // The new order is stored as waitpay for 14.00, and seckill item 201's sold count reads
        // 42.
        assertEquals(42, Host.server().store.find("seckill", "skid", "201").get("sold").getAsInt());
    }

    @Test
    public void theCountdownRunsOnWhenTheUserComesBack() throws Exception {
        clearOfMinuteEdges();
        Host.login();
        // A controller is used so the activity can be driven through pause, stop, restart, start
        // and resume.
        ActivityController<SeckillInfoActivity> info = Robolectric.buildActivity(SeckillInfoActivity.class,
                new Intent().putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, "201")).setup();
        Host.waitFor(() -> Host.text(info.get(), R.id.tv_title).equals("清泉汽水 500ml"));
        info.pause().stop().restart().start().resume();
        int shown = countdown(info.get());
        // The countdown must keep falling after the activity comes back, so the test waits for a
        // value below the one read on resuming.
        Host.waitFor(() -> countdown(info.get()) < shown);
    }

    /** The last slot is over, the current one runs, the next one counts down to its start. */
    @Test
    public void slotStatesAndCountdown() throws Exception {
        clearOfMinuteEdges();
        Activity list = Host.fromHome("秒杀");
        View root = list.getWindow().getDecorView();
        Host.shows(root, "清泉汽水 500ml");
        assertNotNull(Host.find(root, slot(-1) + "\n已结束"));
        assertNotNull(Host.find(root, slot(1) + "\n即将开始"));
        // The countdown field stays hidden while the running slot is selected.
        assertEquals(View.GONE, list.findViewById(R.id.tv_time_show).getVisibility());

        GridView slots = list.findViewById(R.id.time_gridview);
        // Position 2 is the next slot: its goods show as upcoming, and the countdown to its start,
        // the top of the next hour, becomes visible.
        slots.performItemClick(slots.getChildAt(2), 2, 2);
        Host.shows(root, "清泉橙汁 1L");
        ListView goods = list.findViewById(R.id.list_vw);
        assertEquals("即将开始", Host.text(goods.getChildAt(0), R.id.tv_goto_shop));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_time_show).getVisibility());
        assertEquals(toNextHour(), countdown(list), 3);

        // Position 0 is the ended slot: its goods show as ended, and the countdown hides again.
        slots.performItemClick(slots.getChildAt(0), 0, 0);
        Host.shows(root, "清泉柠檬汽水 500ml");
        assertEquals("已结束", Host.text(goods.getChildAt(0), R.id.tv_goto_shop));
        assertEquals(View.GONE, list.findViewById(R.id.tv_time_show).getVisibility());
    }

    /** Nothing chosen, the minimum, and a typed quantity over the limit the order refuses. */
    @Test
    public void quantityLimits() throws Exception {
        Host.login();
        Host.settle();
        Activity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), SeckillInfoActivity.class)
                .putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, "201"));
        View root = info.getWindow().getDecorView();
        Host.waitFor(() -> Host.text(root, R.id.tv_title).equals("清泉汽水 500ml"));
        // With quantity still 0, buying is refused with a toast and no screen opens.
        info.findViewById(R.id.text_goto_shop).performClick();
        assertEquals("请点击商品数量", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());

        info.findViewById(R.id.tv_add).performClick();
        // Plus then minus returns the quantity to 0 and the remaining count to 60.
        info.findViewById(R.id.tv_jian).performClick();
        assertEquals("0", quantity(info).getText().toString());
        assertEquals("60", Host.text(root, R.id.tv_less_num));

        quantity(info).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("11");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("11", quantity(info).getText().toString());
        // The orders count is taken first to show afterwards that the refused payment stored
        // nothing.
        int orders = Host.server().store.table("orders").size();
        info.findViewById(R.id.text_goto_shop).performClick();
        Activity order = Host.next();
        Host.toast("限购数量：10");
        // The toast count is read before paying so the wait catches a new toast, not the one shown
        // when the form opened.
        int shown = ShadowToast.shownToastCount();
        order.findViewById(R.id.commitorder_pay_textview).performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("限购数量：10", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, Host.server().store.table("orders").size());
    }
}
