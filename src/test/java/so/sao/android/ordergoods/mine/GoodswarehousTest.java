/*
 * Covers stock receiving from My shop end to end. Goods added by scan or by barcode search fill a
 * form, and saving puts them into GoodswarehousingActivity's static goodsAddList. A supplier is
 * then chosen and the created order is sent. Afterwards a stock search must show the raised count.
 * Because goodsAddList is static it outlives screens and tests, so setUp clears it along with the
 * server. The helpers myShop, scan, rows and fill are shared with CommodityTest in the same
 * package.
 */
package so.sao.android.ordergoods.mine;

import static com.synerel.zz.scancode.CaptureActivityTest.HEIGHT;
import static com.synerel.zz.scancode.CaptureActivityTest.WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.synerel.zz.scancode.CaptureActivity;
import com.synerel.zz.scancode.CaptureActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.GoodsbarcodeSearchBean;
import so.sao.android.ordergoods.utils.ConstantUtils;
import standin.Host;

/** Goods warehousing from My shop: goods added by scan or search, the order, the stock after. */
@RunWith(RobolectricTestRunner.class)
public class GoodswarehousTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
        // goodsAddList is static, so without this, goods added in one test would appear in the
        // next test's order.
        GoodswarehousingActivity.goodsAddList.clear();
    }

    /** Logged in, mine tab, My shop: where the shop's stock jobs start. */
    static Activity myShop() {
        Host.mineTab().findViewById(R.id.ll_my_mendian).performClick();
        Activity shop = Host.next();
        assertEquals(MyShopActivity.class, shop.getClass());
        return shop;
    }

    /** Taps scan on a screen that opens the scanner, shows the scanner this frame, hands its answer back. */
    static Activity scan(Activity caller, int scanId, byte[] frame) {
        // With the camera permission granted first, the tap opens the scanner directly instead of
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        caller.findViewById(scanId).performClick();
        CaptureActivity capture = (CaptureActivity) Host.next();
        // Feeds the frame straight to the decoder. A code read there finishes the scanner with a
        // result.
        capture.decode(frame, WIDTH, HEIGHT);
        assertTrue(capture.isFinishing());
        // The scanner's result code and intent are handed to the caller through its shadow. The
        // caller then finishes and starts the screen that scan returns.
        shadowOf(caller).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertTrue(caller.isFinishing());
        return Host.next();
    }

    /** The rows of a list screen once the server's answer has filled them. */
    static ListView rows(Activity activity, int id, int count) {
        ListView rows = activity.findViewById(id);
        // The list fills only after the server answers, so this waits until exactly count rows are
        // laid out.
        Host.waitFor(() -> rows.getChildCount() == count);
        return rows;
    }

    /**
     * Sets the field in the first row only. Every list filled here has one row.
     */
    static void fill(ListView rows, int id, String value) {
        ((EditText) rows.getChildAt(0).findViewById(id)).setText(value);
    }

    @Test
    public void warehousingByScanStocksTheGoods() {
        myShop().findViewById(R.id.rl_goods_ruku).performClick();
        Host.next().findViewById(R.id.goodswarehuosing_add_textview).performClick();
        Activity since = scan(Host.next(), R.id.goodsadd_scan_textview,
                CaptureActivityTest.frame("6901234567892", BarcodeFormat.EAN_13, true));
        ListView rows = rows(since, R.id.listview, 1);
        assertTrue(Host.texts(rows).startsWith("条形码\n6901234567892\n商品名称\n清泉汽水 500ml\n"));
        fill(rows, R.id.et_num, "6");
        // Six at 2.50 gives the 15.0 total that the create screen must show below.
        fill(rows, R.id.et_rukudanjia, "2.50");
        since.findViewById(R.id.save_textview).performClick();

        Activity warehousing = Host.next();
        assertEquals(GoodswarehousingActivity.class, warehousing.getClass());
        warehousing.findViewById(R.id.goodswarehuosing_supplier_checkbox).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView suppliers = popup.getContentView().findViewById(R.id.gr_reason_listview);
        // Suppliers load from the server. The test waits for all three before taking the one at
        // index 1.
        Host.waitFor(() -> suppliers.getAdapter().getCount() == 3);
        // Builds row 1's view from the adapter and clicks it. Its click handler writes that
        // supplier into tv_gongyingshang.
        suppliers.getAdapter().getView(1, null, suppliers).performClick();
        assertEquals("鲜达食品批发", Host.text(warehousing, R.id.tv_gongyingshang));
        warehousing.findViewById(R.id.goodswarehuosing_create_textview).performClick();

        Activity create = Host.next();
        assertEquals("鲜达食品批发 6 15.0", Host.text(create, R.id.tv_dealer) + " " + Host.text(create, R.id.tv_shop_num) + " " + Host.text(create, R.id.tv_amount));
        create.findViewById(R.id.lin_out).performClick();
        // lin_out sends the order, and the result screen starts only after the server answers,
        // hence awaitNext.
        Activity result = Host.awaitNext();
        assertTrue(Host.text(result, R.id.tv_danhao).matches("入库单号：RK\\d+"));
        // A sent order empties the static list, so the next receiving run starts with no goods.
        assertTrue(GoodswarehousingActivity.goodsAddList.isEmpty());

        // Back to My shop, and the stock list shows the 24 bottles held before and the 6 stocked.
        result.findViewById(R.id.layout_base_back).performClick();
        Host.next().findViewById(R.id.rl_goods_panku).performClick();
        Host.next().findViewById(R.id.commodityinventory_barcode_textview).performClick();
        Activity search = Host.next();
        ((EditText) search.findViewById(R.id.et_sousuo)).setText("6901234567892");
        search.findViewById(R.id.tv_chaxun).performClick();
        ListView stock = rows(Host.next(), R.id.listview, 1);
        // The count comes from a fresh barcode search, so it reflects the server's stock after the
        // order was sent.
        assertEquals("30", Host.text(stock.getChildAt(0), R.id.tv_num));
    }

    @Test
    public void anEmptyOrderOrSearchIsRefused() {
        myShop().findViewById(R.id.rl_goods_ruku).performClick();
        Activity warehousing = Host.next();
        // With goodsAddList empty, create is refused with a toast and no screen starts.
        warehousing.findViewById(R.id.goodswarehuosing_create_textview).performClick();
        assertEquals("请先添加入库商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.next());

        warehousing.findViewById(R.id.goodswarehuosing_add_textview).performClick();
        Host.next().findViewById(R.id.goodsadd_barcode_textview).performClick();
        Activity search = Host.next();
        ((EditText) search.findViewById(R.id.et_sousuo)).setText("  ");
        search.findViewById(R.id.tv_chaxun).performClick();
        assertEquals("请输入条码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.next());
    }

    @Test
    public void goodsNewToTheLibraryNeedANameAndAPrice() {
        myShop().findViewById(R.id.rl_goods_ruku).performClick();
        Host.next().findViewById(R.id.goodswarehuosing_add_textview).performClick();
        Host.next().findViewById(R.id.goodsadd_barcode_textview).performClick();
        Activity search = Host.next();
        ((EditText) search.findViewById(R.id.et_sousuo)).setText("4006381333931");
        // This barcode is not in the library. The form row comes back with name and price left to
        // fill by hand.
        search.findViewById(R.id.tv_chaxun).performClick();
        Activity since = Host.next();
        ListView rows = rows(since, R.id.listview, 1);
        fill(rows, R.id.et_num, "3");
        since.findViewById(R.id.save_textview).performClick();
        // Save checks the name before the price. Each missing field stops the save with its own
        // toast.
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        fill(rows, R.id.et_goods_name, "自制凉茶");
        since.findViewById(R.id.save_textview).performClick();
        assertEquals("请填写商品进价", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.next());
        fill(rows, R.id.et_rukudanjia, "1.20");
        since.findViewById(R.id.save_textview).performClick();
        // With both fields filled, saving returns to the order screen. The goods are stored first
        // in the static list with the text as typed, 1.20 not 1.2.
        assertEquals(GoodswarehousingActivity.class, Host.next().getClass());
        assertEquals("自制凉茶 3 1.20", GoodswarehousingActivity.goodsAddList.get(0).getGoods_name() + " "
                + GoodswarehousingActivity.goodsAddList.get(0).getNum() + " " + GoodswarehousingActivity.goodsAddList.get(0).getPurchase_price());
    }

    @Test
    public void theSettlementSentIsTheOneLastChosen() throws Exception {
        // Puts one goods item straight into the static list, so the order screen can be started
        // with the supplier extras and without the add screens.
        GoodsbarcodeSearchBean goods = new GoodsbarcodeSearchBean();
        goods.setGoods_id("104");
        goods.setBarcode("6901234567922");
        goods.setGoods_name("香脆苏打饼干");
        goods.setNum("2");
        goods.setPurchase_price("10");
        GoodswarehousingActivity.goodsAddList.add(goods);
        Host.login();
        Activity create = Host.start(new Intent(RuntimeEnvironment.getApplication(), GoodswarehousCreateActivity.class)
                .putExtra("spid", "11").putExtra(ConstantUtils.RESTOCK, "鲜达食品批发"));
        // Taps two settlement choices in turn. The order sent must carry the last one,
        // settlement_status 0, along with spid 11 from the extras.
        create.findViewById(R.id.tv_category_filter).performClick();
        create.findViewById(R.id.tv_refine).performClick();
        // The restocks array is taken before sending and polled afterwards, so the wait sees the
        // row the server adds.
        JsonArray restocks = Host.server().store.table("restocks");
        create.findViewById(R.id.lin_out).performClick();
        Host.waitFor(() -> restocks.size() == 1);
        JsonObject order = restocks.get(0).getAsJsonObject();
        assertEquals("0 11", order.get("settlement_status").getAsString() + " " + order.get("spid").getAsString());
    }
}
