/*
 * Robolectric tests drive the mine tab's balance and points screens against a server store that
 * setUp resets before each test. They check both what the screens show and what the store holds.
 * The balance helper opens the balance screen and waits for its loaded balance, so each balance
 * test starts from the same state. The dialog helper waits until a dialog of a given class is the
 * latest one and is showing. Recharging must create an unpaid trade whose id is handed to the pay
 * list, while withdrawing must lower the stored balance and appear in the balance flow.
 */
package so.sao.android.ordergoods.acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.pay.PaylistActivity;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() throws Exception {
        // Each test starts from a balance of 1200.00, so a withdrawal made by an earlier test must
        // not carry over.
        Host.server().reset();
    }

    /** The balance screen, opened by the mine tab's balance entry (which the tab hides). */
    private static Activity balance() {
        Host.mineTab().findViewById(R.id.ll_yue).performClick();
        Activity account = Host.next();
        // Waiting on the exact balance, not just on the view, makes sure the loaded data has
        // arrived before any test taps the screen.
        Host.waitFor(() -> Host.text(account, R.id.account_money).equals("1200.00"));
        return account;
    }

    private static Dialog dialog(Class<?> type) {
        // Both conditions are needed, because the latest dialog may still be an older one, or of
        // the right class but not yet shown.
        Host.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rechargeMakesAnUnpaidTradeAndNoMoneyArrives() throws Exception {
        Activity account = balance();
        assertEquals("500.00", Host.text(account, R.id.account_yajin_textview));
        Host.tap(account, "充值");
        Dialog dialog = dialog(so.sao.android.ordergoods.dialog.AccountrechargeDialog.class);
        View pay = dialog.findViewById(R.id.account_dialog_quzhifu_textview);
        pay.performClick();
        // An empty amount is refused with a toast and the dialog stays open, so only the second
        // tap, with 200 typed, goes through.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.account_dialog_edittext)).setText("200");
        pay.performClick();
        Host.waitFor(() -> !dialog.isShowing());
        ShadowActivity.IntentForResult payList = Host.forResult(account, PaylistActivity.class.getName());
        // The pay list is started for a result with request code 17, and its payID extra names the
        // trade just made.
        assertEquals(17, payList.requestCode);
        JsonObject trade = Host.server().store.find("trades", "id", payList.intent.getStringExtra("payID"));
        assertEquals("200.00 waitpay", trade.get("amount").getAsString() + " " + trade.get("state").getAsString());
        // The stored balance stays at 1200.00 because the trade is still waiting for payment.
        assertEquals("1200.00", Host.server().store.find("users", "uid", "1").get("balance").getAsString());
    }

    @Test
    public void withdrawLowersTheBalanceAndTheFlowShowsIt() throws Exception {
        Activity account = balance();
        Host.tap(account, "提现");
        Dialog dialog = dialog(so.sao.android.ordergoods.dialog.AccounttixianDialog.class);
        EditText amount = dialog.findViewById(R.id.account_dialog_edittext);
        View next = dialog.findViewById(R.id.account_dialog_quzhifu_textview);
        amount.setText("2000");
        next.performClick();
        // 2000 is more than the 1200.00 balance, so the first tap is refused with a toast; 200
        // passes and brings up the dialog's withdraw button.
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        next.performClick();
        View withdraw = dialog.findViewById(R.id.tx_dialog_tixian_textview);
        Host.waitFor(withdraw::isShown);
        withdraw.performClick();
        // 1200.00 − 200 = 1000.00 is the balance the screen must reload to once the withdrawal
        // succeeds.
        Host.waitFor(() -> Host.text(account, R.id.account_money).equals("1000.00"));
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        Host.tap(account, "余额流水");
        Activity flow = Host.next();
        Host.shows(flow, "-200.00");
        String texts = Host.texts(flow.getWindow().getDecorView());
        // (?s) lets .* span lines; the new withdrawal row, with any timestamp, must be listed as
        // −200.00 above the seeded order-payment and refund rows.
        assertTrue(texts, texts.matches("(?s).*提现\n[-0-9: ]+\n-200.00\n订单支付\n2026-12-01 09:05:00\n-300.00\n订单退款\n.*"));
    }

    @Test
    public void pointsShowTheirFlow() {
        Host.mineTab().findViewById(R.id.ll_jifen).performClick();
        Activity points = Host.next();
        Host.shows(points, "+400");
        String texts = Host.texts(points.getWindow().getDecorView());
        // Each flow row reads as type, time and signed points, so the deduction of 40 is listed
        // above the reward of 400.
        assertTrue(texts, texts.contains("积分抵扣\n2026-12-01 09:05:00\n-40\n订单奖励\n2026-11-20 16:40:00\n+400\n"));
    }
}
