/*
 * Drives the order confirmation screen under Robolectric. Each test resets the server data, opens
 * the cart and goes on to confirmation for one business. The first test checks the address, the
 * coupons, the full-cut line and the price breakdown. It then toggles a coupon, opens address
 * management and submits with a remark. Finally it reads the stored order back from the server and
 * returns to the cart. The second test leaves the business's full-cut unselected in the cart and
 * checks that confirmation applies none.
 */
package so.sao.android.ordergoods.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.AdrManagerActivity;
import standin.Host;

/** Order confirmation: address, coupons, full-cut activities, remarks, submitting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommitorderActivityTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
        // Every test starts on the cart tab of this activity; home is kept because the first test
        // goes back to it after submitting.
        home = Checkout.cart();
    }

    /**
     * The position is used as both the adapter position and the child index, so the row must
     * already have a view, which the tall h2000dp screen helps with. Waiting for the expected
     * amount due shows that the click took effect.
     */
    private static void pickCoupon(Activity confirm, int position, String expectedPay) {
        ListView coupons = confirm.findViewById(R.id.commitorder_youhuiquan_listview);
        coupons.performItemClick(coupons.getChildAt(position), position, position);
        Host.waitFor(() -> Host.text(confirm, R.id.commitorder_needpay_textview).equals(expectedPay));
    }

    @Test
    public void confirmingTheOrderOpensThePayList() throws Exception {
        Activity confirm = Checkout.confirm(home, "鲜达食品批发");
        String texts = Host.texts(confirm.getWindow().getDecorView());
        assertTrue(texts, texts.contains("街角小卖部\n13800000002\n广东省广州市天河区天河路2号"));
        assertTrue(texts.contains("满100减10\n满50减3\n"));
        assertFalse(texts.contains("满500减50"));
        assertTrue(texts.contains("饮料满50减5，满100减12（已减5.00元）"));
        // The amount due of 98.00 is 103.00 of goods + 10.00 freight − 10.00 coupon − 5.00
        // full-cut, as checked next.
        assertTrue(texts.contains("商品金额\n￥103.00\n运费\n￥10.00\n优惠券抵扣\n￥10.00\n满减优惠\n￥5.00"));
        assertEquals("￥98.00", Host.text(confirm, R.id.commitorder_needpay_textview));

        // Choosing the second coupon gives 103 + 10 − 5 − 3 = 105.00. Clicking the same row again
        // drops it, leaving 103 + 10 − 5 = 108.00 with no coupon.
        pickCoupon(confirm, 1, "￥105.00");
        assertEquals("￥3.00", Host.text(confirm, R.id.coupon_dicount));
        pickCoupon(confirm, 1, "￥108.00");

        confirm.findViewById(R.id.tv_updata).performClick();
        // Only the launch intent is checked; the address activity is not run, so confirm stays the
        // screen under test.
        assertEquals(AdrManagerActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        ((EditText) confirm.findViewById(R.id.et_note_payCar)).setText("下午送到后门");
        confirm.findViewById(R.id.notify_yes).performClick();
        Activity pay = Checkout.payList(confirm);
        assertTrue(confirm.isFinishing());
        // The pay list gets the order's trade id as payID, and the order is looked up in the
        // server's store by it. Its amount is the 108.00 left after the coupon was dropped.
        JsonObject order = Host.server().store.find("orders", "trade_id", pay.getIntent().getStringExtra("payID"));
        assertEquals("waitpay", order.get("state").getAsString());
        assertEquals("108.00", order.get("amount").getAsString());
        assertEquals("下午送到后门", order.get("remark").getAsString());
        assertTrue(order.get("notify").getAsBoolean());
        // Leaving the cart tab and coming back loads the cart again, and by then the ordered
        // bundle must be gone.
        home.findViewById(R.id.btn_main_home).performClick();
        Host.idle();
        home.findViewById(R.id.btn_main_cart).performClick();
        // the cart's goods, then its footprints in an answer of their own
        Host.waitFor(() -> Host.texts(home.findViewById(R.id.ls_view_data)).contains("香脆苏打饼干\n400g*6\n12.00\n－\n3"));
        // The check below waits for settle, so the list is not judged while its second answer is
        // still pending.
        Host.settle();
        assertFalse(Host.texts(home.findViewById(R.id.ls_view_data)).contains("汽水畅饮套餐"));
    }

    @Test
    public void aFullCutLeftOutInTheCartIsNotApplied() {
        View list = home.findViewById(R.id.ls_view_data);
        // The same row is looked up again after the click, so the assertion reads the redrawn
        // selector.
        Checkout.in(list, "已满50元，已减5元；再买8.00元可减12元", R.id.iv_select_group1).performClick();
        Host.idle();
        assertFalse(Checkout.in(list, "已满50元，已减5元；再买8.00元可减12元", R.id.iv_select_group1).isSelected());
        Activity confirm = Checkout.confirm(home, "鲜达食品批发");
        assertEquals("￥0.00", Host.text(confirm, R.id.tv_man_discount));
        assertFalse(Host.texts(confirm.getWindow().getDecorView()).contains("饮料满50减5"));
        // With no full-cut the amount due is 103 + 10 − 10 = 103.00, because freight and the
        // default coupon still apply.
        assertEquals("￥103.00", Host.text(confirm, R.id.commitorder_needpay_textview));
    }
}
