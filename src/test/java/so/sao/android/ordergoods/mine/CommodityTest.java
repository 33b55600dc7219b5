/*
 * Exercises the stock-count path from My shop. A scanned EAN-13 code opens the network library
 * screen with the matching goods. A count saved there lands in the server's shop_stock table. The
 * add button then leads to a purchase list whose minus and plus buttons drive the cart. A second
 * test covers an empty barcode search and a barcode the library lacks. Navigation, scanning and
 * waiting for rows reuse GoodswarehousTest's package-level helpers.
 */
package so.sao.android.ordergoods.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.synerel.zz.scancode.CaptureActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.search.SearchCommodityinventoryActivity;
import standin.Host;

/** The stock from My shop: a scanned goods of the network library joins the stock, the purchase list. */
@RunWith(RobolectricTestRunner.class)
public class CommodityTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void aScannedLibraryGoodsJoinsTheStockAndThePurchaseList() throws Exception {
        GoodswarehousTest.myShop().findViewById(R.id.rl_goods_panku).performClick();
        // The scanner's answer finishes the stock screen, and scan returns the library screen that
        // the answer opened.
        Activity library = GoodswarehousTest.scan(Host.next(), R.id.commodityinventory_scan_textview,
                CaptureActivityTest.frame("6901234567915", BarcodeFormat.EAN_13, false));
        assertEquals(CommodityNetworkLibraryActivity.class, library.getClass());
        ListView rows = GoodswarehousTest.rows(library, R.id.listview, 1);
        assertEquals("清泉橙汁 1L\n9.90", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText() + "\n"
                + ((TextView) rows.getChildAt(0).findViewById(R.id.tv_price_panku)).getText());
        // Fills the count of the single row. Saving sends it, and the server's row must then hold
        // the same 12.
        GoodswarehousTest.fill(rows, R.id.tv_num, "12");
        library.findViewById(R.id.tv_baocun).performClick();
        Host.toast("保存成功");
        assertEquals("12", Host.server().store.find("shop_stock", "barcode", "6901234567915").get("num").getAsString());

        library.findViewById(R.id.tv_add).performClick();
        Activity purchase = Host.next();
        ListView goods = GoodswarehousTest.rows(purchase, R.id.listview, 1);
        assertTrue(Host.texts(goods).startsWith("清泉橙汁 1L\n鲜达食品批发\n1L*1\n库存：80\n￥8.50\n-\n0\n+\n"));
        // The row starts at 0, so minus is refused with a toast before any request is made.
        goods.getChildAt(0).findViewById(R.id.tv_jian).performClick();
        assertEquals("商品数量已为0，不能再减少", ShadowToast.getTextOfLatestToast());
        goods.getChildAt(0).findViewById(R.id.tv_add).performClick();
        // Adding goes through the server. The test waits first for a cart entry for goods 103,
        // then for the row's count to read 1, and finally checks that user 1 has exactly one cart
        // row.
        Host.waitFor(() -> Host.cart("103") != null);
        Host.waitFor(() -> "1".contentEquals(((TextView) goods.getChildAt(0).findViewById(R.id.tv_number)).getText()));
        assertEquals(1, Host.inCart("103"));
        assertEquals(1, Host.server().store.filter("cart", "uid", "1").size());
    }

    @Test
    public void anEmptySearchOrAnUnknownBarcodeGoesNowhere() {
        GoodswarehousTest.myShop().findViewById(R.id.rl_goods_panku).performClick();
        Host.next().findViewById(R.id.commodityinventory_barcode_textview).performClick();
        Activity search = Host.next();
        search.findViewById(R.id.tv_chaxun).performClick();
        assertEquals("请输入条码", ShadowToast.getTextOfLatestToast());
        // An empty search starts no screen, so there is no next activity.
        assertEquals(null, Host.next());

        ((EditText) search.findViewById(R.id.et_sousuo)).setText("4006381333931");
        search.findViewById(R.id.tv_chaxun).performClick();
        // The unknown barcode does start the library screen. After its lookup, that screen
        // finishes itself and starts the search screen again, which awaitNext waits for.
        Activity library = Host.next();
        Activity again = Host.awaitNext();
        assertEquals("网络库中没有该商品", ShadowToast.getTextOfLatestToast());
        assertEquals(SearchCommodityinventoryActivity.class, again.getClass());
        assertTrue(library.isFinishing());
    }
}
