/*
 * Opens order details from the order lists and reads their text: the header, the expandable goods
 * list with its shop groups, amounts and footer buttons, and the logistics list. The comment and
 * action tests reuse detail and all. detail clicks a row and waits for the order number to fill
 * in. all renders every adapter position, so rows off screen are read too. The first test adds a
 * used coupon to the waiting order before opening it, so that the coupon line shows.
 */
package so.sao.android.ordergoods.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static so.sao.android.ordergoods.order.OrderScreens.row;
import static so.sao.android.ordergoods.order.OrderScreens.tab;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import so.sao.android.ordergoods.R;
import standin.Host;

/** Order detail: goods, amounts, coupons, the footer its order type gives, and the logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /** Every row of a list, group headers and footer too, as its adapter shows them. */
    public static String all(ListView list) {
        StringBuilder texts = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // Each position is built fresh through getView with no view to recycle, so its text is
        // read whether or not the row is laid out. Group headers and the footer are included.
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.append(Host.texts(adapter.getView(i, null, list)));
        }
        return texts.toString();
    }

    public static Activity detail(ListView list, int position) {
        // The row is built by the adapter rather than taken from the screen, but its click
        // listener still opens the detail.
        row(list, position).findViewById(R.id.myorderid_layout).performClick();
        Activity info = Host.next();
        // tv_orderNum stays empty until the detail's data arrives, so a non-empty number marks the
        // screen as loaded.
        Host.waitFor(() -> ((TextView) info.findViewById(R.id.tv_orderNum)).length() > 0);
        return info;
    }

    @Test
    public void anOrderToPayShowsGoodsAmountsCouponsAndThePayButtons() throws Exception {
        // Settled with a coupon, as the cart writes it.
        JsonObject coupon = JsonParser.parseString("{id:'97',uid:'1',bid:'11',name:'满100减10',man:'100',jian:'10',state:'used'}").getAsJsonObject();
        // The coupon is already marked used. Linking it through coupon_ids and coupon_money makes
        // the detail show its name and the 10.00 deduction.
        Host.server().store.table("coupons").add(coupon);
        OrderScreens.order("20241203100008").addProperty("coupon_ids", "97");
        OrderScreens.order("20241203100008").addProperty("coupon_money", "10.00");
        Activity orders = OrderScreens.open(R.id.ll_daifukuan);
        Activity info = detail(tab(orders, R.id.rb_wait_pay, R.id.lv_waitpay, 2), 0);
        assertEquals(View.GONE, info.findViewById(R.id.rg_order_info).getVisibility());
        String texts = Host.texts(info.getWindow().getDecorView());
        assertTrue(texts, texts.contains("订单号：\n20241203100008\n待付款"));
        ListView goods = info.findViewById(R.id.expandable_order_info);
        texts = all(goods);
        // Goods are grouped by shop. Each header gives the shop, its freight and the threshold for
        // free freight.
        assertTrue(texts, texts.contains("鲜达食品批发\n(运费：10.00元)\n满300元免运费"));
        // A goods row: name, spec, unit price, price, the times sign, quantity 30 and the line
        // total, where 3.0 × 30 gives 90.0.
        assertTrue(texts, texts.contains("清泉汽水 500ml\n500ml*1\n3.0\n3.50\n×\n30\n90.0"));
        assertTrue(texts, texts.contains("清泉橙汁 1L"));
        assertTrue(texts, texts.contains("13800000001\n支付方式\n未支付\n收货时间\n上午\n送货前通知\n是\n商品金额\n107.00"));
        // Goods 107.00 less the 10.00 coupon plus 10.00 freight gives the paid amount of 107.00.
        assertTrue(texts, texts.contains("优惠券\n10.00\n满100减10 -10.00\n运费\n10.00\n实付金额\n107.00\n取消订单\n去支付"));
    }

    @Test
    public void aShippedOrderShowsItsLogistics() {
        Activity orders = OrderScreens.open(R.id.ll_daishouhuo);
        ListView receive = tab(orders, R.id.rb_wait_receive, R.id.order_wait_receive_listview, 3);
        Activity info = detail(receive, 1);
        String texts = all(info.findViewById(R.id.expandable_order_info));
        assertTrue(texts, texts.contains("日化百货供应\n(运费：8.00元)\n满200元免运费"));
        assertTrue(texts, texts.contains("在线支付"));
        assertTrue(texts, texts.contains("实付金额\n108.00\n查看物流"));
        // A shipped order offers no cancel. Its payment-id button shows the logistics instead.
        assertEquals(View.GONE, info.findViewById(R.id.tv_order_cancel).getVisibility());

        info.findViewById(R.id.tv_order_payment).performClick();
        // The logistics list exists only after the click and fills in later, so the wait checks
        // that it exists before counting its three entries.
        Host.waitFor(() -> info.findViewById(R.id.lv_order_state) != null && ((ListView) info.findViewById(R.id.lv_order_state)).getCount() == 3);
        texts = all(info.findViewById(R.id.lv_order_state));
        // Entries run newest first: the shipping entry and its time, then the paid entry.
        assertTrue(texts, texts.startsWith("商家已发货，正在配送\n2024-11-30 09:00:00\n订单已付款，等待商家发货\n"));

        // The list's own logistics button opens the detail on its logistics.
        row(receive, 2).findViewById(R.id.seelogistics_textview).performClick();
        Activity logistics = Host.next();
        Host.waitFor(() -> logistics.findViewById(R.id.lv_order_state) != null && ((ListView) logistics.findViewById(R.id.lv_order_state)).getCount() == 3);
        // Opening from the list's own button shows the third order's logistics, told apart by its
        // time stamp.
        assertTrue(all(logistics.findViewById(R.id.lv_order_state)).contains("2024-11-28 15:00:00"));
    }
}
