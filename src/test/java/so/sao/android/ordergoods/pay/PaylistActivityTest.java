/*
 * Tests the pay list for one order that setUp submits through Checkout's cart, confirmation and
 * pay-list path after resetting the server. The trade id is kept from the pay list's payID extra.
 * Each channel is chosen by its label through choose, and the server answers unpaid or refuses
 * until server.markPaid(trade) is called. After that, the same action leads on. state and user
 * read the trade and its user back from the server store, and assertOrderListOpened checks where a
 * paid trade leads.
 */
package so.sao.android.ordergoods.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.synerel.zz.scancode.CaptureActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.order.MyorderActivity;
import so.sao.android.ordergoods.order.OrderDetailTest;
import so.sao.android.ordergoods.shoppingcart.Checkout;
import so.sao.android.ordergoods.wxapi.WXPayEntryActivity;
import standin.Host;
import standin.StandInServer;

/**
 * The pay list of a submitted order. The cashier answers unpaid until the test's own markPaid;
 * no WeChat or Alipay app is on the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PaylistActivityTest {
    /**
     * The toast the pay list shows while the cashier still reports the trade unpaid.
     */
    private static final String UNPAID = "支付未完成，订单仍待支付";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Activity pay;
    /**
     * Trade id from the pay list's payID extra; every store lookup below keys on it.
     */
    private String trade;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        server.reset();
        pay = Checkout.payList(Checkout.confirm(Checkout.cart(), "鲜达食品批发"));
        trade = pay.getIntent().getStringExtra("payID");
    }

    /**
     * Finds the method's row among the list's laid-out children by its type label and clicks it,
     * relying on the tall h2000dp screen to lay out every row. Toasts are cleared first so an
     * expected toast can only come from this click; a null toast skips that check, and an unknown
     * label fails the test.
     */
    private void choose(String method, String toast) {
        ListView methods = pay.findViewById(R.id.paylist_listview);
        for (int i = 0; i < methods.getChildCount(); i++) {
            if (Host.text(methods.getChildAt(i), R.id.paylist_type_textview).equals(method)) {
                ShadowToast.reset();
                // Position and id are both passed as i.
                methods.performItemClick(methods.getChildAt(i), i, i);
                if (toast != null) {
                    Host.toast(toast);
                }
                return;
            }
        }
        throw new AssertionError(method);
    }

    private String state() {
        // The trade's current state string from the server's trades table.
        return server.store.find("trades", "id", trade).get("state").getAsString();
    }

    /**
     * A paid trade leads to MyorderActivity with myorder_type 4 and finishes the pay list; the
     * intent is returned so a test can start the order list itself.
     */
    private Intent assertOrderListOpened() {
        Intent next = Host.opened();
        assertEquals(MyorderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("myorder_type", 0));
        assertTrue(pay.isFinishing());
        return next;
    }

    private JsonObject user() {
        // Reads the trade's uid, then the users row with it; the balance test changes this row
        // with addProperty and the server's next answer reflects it.
        return server.store.find("users", "uid", server.store.find("trades", "id", trade).get("uid").getAsString());
    }

    @Test
    public void balancePaysOnlyWithThePayPasswordOnceTheCashierHasIt() {
        // 98.00 is the total the confirmation produced; the list shows all ten channels, the last
        // marked as not yet open.
        assertEquals("98.00元", Host.text(pay, R.id.paylist_needmoney_textview));
        assertEquals("余额支付\n货到付款\n夜代付\n银行卡支付\n微信支付\n支付宝支付\n和包扫码支付\n信用支付\n和包支付\n"
                + "白条支付（暂未开通）\n", Host.texts(pay.findViewById(R.id.paylist_listview)));

        choose("余额支付", null);
        // The password dialog opens after a server answer; waiting for its field avoids reading an
        // earlier dialog.
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.password_edittext) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("可用余额：0.00"));
        EditText password = dialog.findViewById(R.id.password_edittext);
        // The same button is pressed through each check in order: empty password, wrong password,
        // right password with 0.00 balance, then enough balance but the cashier still unpaid. Only
        // the first toast is read directly, since it appears without a server answer.
        dialog.findViewById(R.id.gotopay_textview).performClick();
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        dialog.findViewById(R.id.gotopay_textview).performClick();
        Host.toast("支付密码错误");
        password.setText("112233");
        dialog.findViewById(R.id.gotopay_textview).performClick();
        Host.toast("余额不足");
        // Raising the balance in the store row lets the next press get past the balance check.
        user().addProperty("balance", "100.00");
        dialog.findViewById(R.id.gotopay_textview).performClick();
        Host.toast(UNPAID);
        assertFalse(pay.isFinishing());

        // markPaid deducts the payment: 100.00 − 98.00 leaves 2.00, and the last billing line
        // records a 98.00 decrease.
        server.markPaid(trade);
        assertEquals("2.00", user().get("balance").getAsString());
        JsonArray flow = server.store.filter("billing", "uid", user().get("uid").getAsString());
        JsonObject line = flow.get(flow.size() - 1).getAsJsonObject();
        assertEquals("订单支付 减少 98.00", line.get("type").getAsString() + " " + line.get("direction").getAsString() + " "
                + line.get("amount").getAsString());
        // Pressing again once paid leads to the order list, and the balance stays 2.00, so the
        // amount is not taken twice.
        dialog.findViewById(R.id.gotopay_textview).performClick();
        assertOrderListOpened();
        assertEquals("paid", server.store.find("orders", "trade_id", trade).get("state").getAsString());
        assertEquals("2.00", user().get("balance").getAsString());
    }

    @Test
    public void cashOnDeliveryTakesTheOrderUnpaidAndOtherPlainMethodsAnswerUnpaid() {
        // Neither choice opens anything: one answers unpaid, the other is not yet available.
        choose("夜代付", UNPAID);
        choose("白条支付（暂未开通）", "该支付方式正在开通中，敬请期待");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Balance and order number are read before paying so they can be compared afterwards.
        String balance = user().get("balance").getAsString();
        String orderNo = server.store.find("orders", "trade_id", trade).get("order_no").getAsString();
        // Cash on delivery goes straight to the order list with no password or cashier check.
        choose("货到付款", null);
        Activity orders = Host.start(assertOrderListOpened());
        ListView paid = orders.findViewById(R.id.order_already_finish_listview);
        // Waiting on the order number and the paid label covers the finished tab loading its rows.
        Host.waitFor(() -> Host.texts(paid).contains(orderNo + "\n已付款"));
        // Cash on delivery takes nothing from the account balance.
        assertEquals(balance, user().get("balance").getAsString());
        Activity detail = OrderDetailTest.detail(paid, 0);
        String texts = OrderDetailTest.all(detail.findViewById(R.id.expandable_order_info));
        assertTrue(texts, texts.contains("支付方式\n货到付款\n"));
        assertTrue("the meal's saving", texts.contains("促销优惠\n1.40\n"));
    }

    @Test
    public void weChatAndAlipayNeedTheirAppsAndLeaveTheOrderUnpaid() {
        // Without the WeChat app this choice ends in the toast and nothing more.
        choose("微信支付", "无法打开微信支付，请确认已安装微信");
        // WeChat's answer to a pay request as its app sends it, built with the SDK's own channel.
        PayResp answer = new PayResp();
        // The entry activity's toast below must equal errStr, so it shows what the answer carried.
        answer.errCode = -2;
        answer.errStr = "用户取消";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // send starts the entry activity; its intent is taken with Host.opened() and the token
        // extra is added before it is started.
        Intent fromWeChat = Host.opened().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        ShadowToast.reset();
        // The entry activity finishes straight away and shows the answer's errStr.
        assertTrue(Host.start(fromWeChat).isFinishing());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());

        // The real SDK answers on its worker thread without an Alipay app; the result is shown.
        choose("支付宝支付", null);
        // The Alipay result comes back on another thread, so the test waits for any toast;
        // afterwards the pay list stays open and the trade stays waitpay.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(pay.isFinishing());
        assertEquals("waitpay", state());
    }

    @Test
    public void hebaoScanPaysTheScannedCodeOnlyOnceTheCashierHasIt() {
        choose("和包扫码支付", null);
        // Without camera permission the first choice starts a permission request instead of the
        // scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Host.opened().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        choose("和包扫码支付", null);
        Intent scan = Host.opened();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner result comes back with request code 768 and the code in code_result; while
        // unpaid it gets the unpaid toast and starts nothing.
        shadowOf(pay).receiveResult(scan, 768, new Intent().putExtra("code_result", "281234567890123456"));
        Host.toast(UNPAID);
        assertNull(shadowOf(app).getNextStartedActivity());
        server.markPaid(trade);
        // The same result after markPaid leads to the order list.
        shadowOf(pay).receiveResult(scan, 768, new Intent().putExtra("code_result", "281234567890123456"));
        assertOrderListOpened();
    }

    @Test
    public void webPayOpensTheCashiersPage() {
        choose("信用支付", null);
        Intent web = Host.opened();
        // Credit pay opens WebPayActivity, whose url carries the amount due, 98.00.
        assertEquals(WebPayActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("应付 98.00 元"));
        choose("和包支付", null);
        // The other web channel's url ends with the trade id.
        assertTrue(Host.opened().getStringExtra("url").endsWith("id=" + trade));
        server.markPaid(trade);
        // Once the trade is paid, the web channel answers with a toast instead of opening the
        // page.
        choose("信用支付", "该交易已支付");
    }

    @Test
    public void bankCardPaysWithThePayPasswordAndFromTheAccountReturnsToIt() {
        // The pay list is started again with from set to 1, and the wait for rows is repeated
        // because this instance loads its own methods.
        pay = Host.start(new Intent(app, PaylistActivity.class).putExtra("payID", trade).putExtra("from", 1));
        Host.waitFor(() -> ((ListView) pay.findViewById(R.id.paylist_listview)).getChildCount() > 0);
        choose("银行卡支付", null);
        // The bank card choice opens a card list; its intent is kept so the card list's result can
        // be fed back to the pay list.
        Intent toCards = Host.opened();
        Activity cards = Host.start(toCards);
        ListView list = cards.findViewById(R.id.bankcard_gridview);
        Host.waitFor(() -> Host.texts(list).contains("6217001234567890012"));
        // Choosing the first card opens the password dialog, which runs the same wrong, unpaid and
        // paid sequence as the balance test.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edittext)).setText("654321");
        dialog.findViewById(R.id.gotopay_textview).performClick();
        Host.toast("支付密码错误");
        ((EditText) dialog.findViewById(R.id.password_edittext)).setText("112233");
        dialog.findViewById(R.id.gotopay_textview).performClick();
        Host.toast(UNPAID);
        server.markPaid(trade);
        dialog.findViewById(R.id.gotopay_textview).performClick();
        Host.waitFor(cards::isFinishing);
        // The card list's result code is handed to the pay list, which then finishes with result
        // 17 and starts nothing.
        shadowOf(pay).receiveResult(toCards, shadowOf(cards).getResultCode(), null);
        assertTrue(pay.isFinishing());
        assertEquals(17, shadowOf(pay).getResultCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
