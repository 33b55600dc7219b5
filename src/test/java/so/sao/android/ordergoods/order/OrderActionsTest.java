/*
 * Exercises the buttons on order rows and in order detail against the server's seeded orders,
 * checking both the list counts and the stored order state. cancelFor drives the cancel dialog: it
 * opens the reason popup, picks a row and confirms; OrderListTest reuses it. Lists are reached
 * through OrderScreens.tab, which waits until a tab's list holds the expected row count, so each
 * count passed to tab also asserts something about the seeded data.
 */
package so.sao.android.ordergoods.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.sao.android.ordergoods.order.OrderScreens.dialog;
import static so.sao.android.ordergoods.order.OrderScreens.order;
import static so.sao.android.ordergoods.order.OrderScreens.row;
import static so.sao.android.ordergoods.order.OrderScreens.tab;
import static so.sao.android.ordergoods.order.OrderScreens.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.pay.PaylistActivity;
import standin.Host;

/** The actions on an order: cancel, delete, confirm receipt, pay, buy again, and the lists they refresh. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /** Picks a reason in the open cancel dialog and confirms. */
    static void cancelFor(Dialog dialog, int reason, String name) {
        dialog.findViewById(R.id.cd_resaon_layout).performClick();
        // The reason list lives in a popup window rather than in the dialog, so it is found
        // through the application's latest popup. The wait lets the list fill to its four reasons
        // before a row is clicked.
        ListView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gr_reason_listview);
        Host.waitFor(() -> reasons.getCount() == 4);
        row(reasons, reason).performClick();
        // Before confirming, the dialog's reason label must show the reason that was picked. The
        // reason argument is a position from 0 to 3, and name is that position's expected label.
        assertEquals(name, ((TextView) dialog.findViewById(R.id.cd_reason_textview)).getText().toString());
        dialog.findViewById(R.id.cancelorder_dialog_cancle_textview).performClick();
    }

    @Test
    public void cancelWithAReasonThenDelete() throws Exception {
        Activity orders = OrderScreens.open(R.id.ll_daifukuan);
        ListView waitPay = tab(orders, R.id.rb_wait_pay, R.id.lv_waitpay, 2);
        row(waitPay, 0).findViewById(R.id.cancelorder_textview).performClick();
        Dialog dialog = dialog();
        // Confirming without a reason must only show a toast and leave the stored order waiting
        // for payment.
        dialog.findViewById(R.id.cancelorder_dialog_cancle_textview).performClick();
        Host.toast("请选择取消原因");
        assertEquals("waitpay", order("20241203100008").get("state").getAsString());

        cancelFor(dialog, 2, "商品价格较贵");
        Host.toast("订单已取消");
        // After the toast, one of the two waiting orders is left in the list without any reload
        // being awaited.
        assertEquals(1, waitPay.getCount());
        assertEquals("cancelled", order("20241203100008").get("state").getAsString());

        ListView cancelled = tab(orders, R.id.rb_already_cancel, R.id.order_already_cancle_listview, 2);
        // The cancelled tab now holds two orders, the one just cancelled first, with its reason
        // shown below its state.
        assertTrue(text(cancelled, 0).contains("20241203100008\n已取消"));
        assertTrue(text(cancelled, 0).contains("原因：\n商品价格较贵"));
        row(cancelled, 0).findViewById(R.id.delete_textview).performClick();
        // Deleting asks for confirmation in another dialog. Afterwards the order is gone from the
        // store, not just marked.
        dialog().findViewById(R.id.cancelorder_dialog_cancle_textview).performClick();
        Host.toast("订单已删除");
        assertEquals(1, cancelled.getCount());
        assertNull(order("20241203100008"));
    }

    @Test
    public void cancellingInTheDetailRefreshesTheListBelow() throws Exception {
        Activity orders = OrderScreens.open(R.id.ll_daifukuan);
        ListView waitPay = tab(orders, R.id.rb_wait_pay, R.id.lv_waitpay, 2);
        // Opens the detail of the second waiting order. Cancelling there finishes the detail, and
        // the list underneath must refresh on its own, which the two waits cover.
        Activity info = OrderDetailTest.detail(waitPay, 1);
        info.findViewById(R.id.tv_order_cancel).performClick();
        cancelFor(dialog(), 0, "不想买了");
        Host.waitFor(info::isFinishing);
        Host.waitFor(() -> waitPay.getCount() == 1);

        ListView paid = tab(orders, R.id.rb_already_pay, R.id.order_already_finish_listview, 1);
        info = OrderDetailTest.detail(paid, 0);
        // On a paid order, the button with the payment id opens the cancel dialog. The order then
        // leaves the paid tab and is stored as cancelled.
        info.findViewById(R.id.tv_order_payment).performClick();
        cancelFor(dialog(), 3, "其他原因");
        Host.waitFor(info::isFinishing);
        Host.waitFor(() -> paid.getCount() == 0);
        assertEquals("cancelled", order("20241201100006").get("state").getAsString());
    }

    @Test
    public void confirmingReceiptTakesOnlyThatOrderOffTheList() throws Exception {
        Activity orders = OrderScreens.open(R.id.ll_daishouhuo);
        ListView receive = tab(orders, R.id.rb_wait_receive, R.id.order_wait_receive_listview, 3);
        // Confirms receipt of the middle of three rows. The other two must stay in their order,
        // and the confirmed order moves to the head of the finished tab.
        row(receive, 1).findViewById(R.id.surereceive_textview).performClick();
        Dialog dialog = dialog();
        dialog.findViewById(R.id.tv_commit).performClick();
        Host.toast("确认收货成功");
        assertFalse(dialog.isShowing());
        assertEquals(2, receive.getCount());
        assertTrue(text(receive, 0).contains("20241201100006"));
        assertTrue(text(receive, 1).contains("20241128100004"));
        assertEquals("finished", order("20241129100005").get("state").getAsString());
        assertTrue(text(tab(orders, R.id.rb_already_finish, R.id.order_already_finish_listview, 3), 0).contains("20241129100005"));
    }

    @Test
    public void payOpensThePayListForTheOrder() {
        Activity orders = OrderScreens.open(R.id.ll_daifukuan);
        row(tab(orders, R.id.rb_wait_pay, R.id.lv_waitpay, 2), 0).findViewById(R.id.gopay_textview).performClick();
        // Host.opened() gives the intent the click started, so only its target activity and its
        // non-empty payID extra are checked.
        Intent pay = Host.opened();
        assertEquals(PaylistActivity.class.getName(), pay.getComponent().getClassName());
        assertFalse(pay.getStringExtra("payID").isEmpty());
    }

    @Test
    public void buyAgainPutsTheGoodsBackInTheCart() throws Exception {
        Activity orders = OrderScreens.open(R.id.ll_yiwancheng);
        row(tab(orders, R.id.rb_already_finish, R.id.order_already_finish_listview, 2), 0).findViewById(R.id.buyagain_textview).performClick();
        Intent cart = Host.opened();
        assertEquals(HomeActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(2, cart.getIntExtra("main_index", 0));
        // Buy again starts HomeActivity on main_index 2 and copies the order's goods into the
        // user's cart with their quantities, each one selected. The exact JSON also fixes the
        // order of the cart rows.
        assertEquals("[{\"uid\":\"1\",\"gid\":\"102\",\"num\":10,\"select\":true},{\"uid\":\"1\",\"gid\":\"103\",\"num\":4,\"select\":true}]",
                Host.server().store.filter("cart", "uid", "1").toString());
    }
}
