/*
 * Exercises the mine tab and the screens it opens, against the server reached through Host.
 * Covered are the shop header and each menu entry, coupons by state, and collected goods and
 * shops. So are address editing with the server's regions, My shop's sales and professional
 * reports, the profile web page with its file chooser, and a photo picked, cropped and shown in
 * the user information form. Seeded rows are stamped with the current time, so the day and week
 * reports include them. Activity results are handed back through Robolectric shadows.
 */
package so.sao.android.ordergoods.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.time.LocalDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.home.AlwaysBuyListActivity;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.mine.bean.ArtisanCountBean;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.order.MyorderActivity;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void mineTabShowsTheShopAndOpensEachEntry() {
        Activity home = Host.mineTab();
        // The points field fills from a server answer, so the test waits for 360 before reading
        // the header text.
        Host.waitFor(() -> "360".equals(Host.text(home, R.id.tv_jifen)));
        String texts = Host.texts(home.findViewById(R.id.home_fragement));
        assertTrue(texts, texts.startsWith("好邻居便利店\n金牌会员\n张店长\n广东省深圳市南山区科技园路1号\n"));
        assertNotNull(((ImageView) home.findViewById(R.id.iv_isvip)).getDrawable());
        // My shop, the login password and the order states: their own tests open them from here.
        Object[][] entries = {{"我的收藏", MyCollectActivity.class}, {"常购清单", AlwaysBuyListActivity.class},
                {"优惠券", MyCouposActivity.class}, {"地址管理", AdrManagerActivity.class},
                {"完善资料 >", InformationAboutComplementaryActivity.class}, {"关于我们", AboutUsActivity.class},
                {"查看全部订单 >", MyorderActivity.class}};
        // Each label is tapped and the intent it started is compared by class name. Only the about
        // page is actually started, to read its version text. The all-orders entry must also ask
        // for order type 0.
        for (Object[] entry : entries) {
            Host.tap(home, (String) entry[0]);
            Intent intent = Host.opened();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            if (entry[1] == AboutUsActivity.class) {
                assertEquals("V 1.0", Host.text(Host.start(intent), R.id.tv_vw));
            } else if (entry[1] == MyorderActivity.class) {
                assertEquals(0, intent.getIntExtra("myorder_type", -1));
            }
        }
    }

    @Test
    public void myCouponsShowUnusedUsedAndExpiredAndTheirDetail() {
        Host.tap(Host.mineTab(), "优惠券");
        Activity coupons = Host.next();
        Host.shows(coupons, "满100减10");
        // The unused tab shows first, so the expired coupon is absent until its own tab is chosen.
        assertNull(Host.find(coupons.getWindow().getDecorView(), "满50减5"));
        Host.tap(coupons, "已使用");
        Host.shows(coupons, "满200送清泉汽水一箱");
        Host.tap(coupons, "已过期");
        Host.shows(coupons, "满50减5");
        Host.tap(coupons, "未使用");
        Host.tap(coupons, "满100减10");
        // Tapping a coupon opens a dialog. Its decor view is read for the value, the issuer and
        // the validity range.
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.shows(detail, "10.00元");
        String texts = Host.texts(detail);
        assertTrue(texts, texts.contains("鲜达食品批发\n") && texts.contains("2026-01-01至2099-12-31\n"));
    }

    @Test
    public void collectedGoodsGoIntoTheCartAndCollectedShopsOpen() throws Exception {
        // Seeds one collect row linking user 1 to goods 101 before the screen loads.
        Host.server().store.db.add("collects", JsonParser.parseString("[{uid:'1',gid:'101'}]"));
        Host.tap(Host.mineTab(), "我的收藏");
        Activity collections = Host.next();
        Host.shows(collections, "清泉汽水 500ml");
        // The full-width minus and plus are matched by exact text. Minus at 0 is refused locally,
        // while plus adds a cart row for user 1 through the server.
        Host.tap(collections, "－");
        assertEquals("商品数量已为0，不能再减少", ShadowToast.getTextOfLatestToast());
        Host.tap(collections, "＋");
        TextView count = collections.findViewById(R.id.tv_number);
        Host.waitFor(() -> count.getText().toString().equals("1"));
        assertEquals(1, Host.server().store.filter("cart", "uid", "1").size());
        // Switches to the shops tab, then taps a shop. Its id, 11, must be passed as business_id.
        Host.tap(collections, "商家");
        Host.tap(collections, "鲜达食品批发");
        Intent shop = Host.opened();
        assertEquals(MerchantDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("11", shop.getStringExtra("business_id"));
    }

    @Test
    public void addressIsEditedWithTheServersRegionsAndSaved() throws Exception {
        Host.tap(Host.mineTab(), "地址管理");
        Activity list = Host.next();
        Host.tap(list, "广东省深圳市南山区科技园路1号");
        Intent editing = Host.opened();
        // The editor intent is started by hand, so the list is still there to receive a result
        // later.
        Activity edit = Host.start(editing);
        EditText contact = edit.findViewById(R.id.et_account_name);
        assertEquals("张店长", contact.getText().toString());
        // An empty contact is refused with a toast before any request.
        contact.setText("");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        contact.setText("王店员");
        edit.findViewById(R.id.tv_address).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The region popup is taken level by level: province, city, then district. The chosen
        // names are joined into tv_address.
        Host.tap(pop, "广东省");
        Host.tap(pop, "广州市");
        Host.tap(pop, "天河区");
        assertEquals("广东省广州市天河区", Host.text(edit, R.id.tv_address));
        ((EditText) edit.findViewById(R.id.et_info_address)).setText("天河路2号");
        edit.findViewById(R.id.btn_save).performClick();
        // Saving answers later. The editor finishes and starts the home screen on tab 0.
        Host.waitFor(edit::isFinishing);
        Intent home = Host.opened();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("main_index", -1));
        JsonObject saved = Host.server().store.find("addresses", "uid", "1");
        // The saved row keeps the new contact, the street and the district id of the region
        // chosen.
        assertEquals("王店员 天河路2号 440106", saved.get("userName").getAsString() + " "
                + saved.get("address").getAsString() + " " + saved.get("district_id").getAsString());
        Intent chosen = new Intent().putExtra("data", "chosen");
        // A result handed back to the address list is passed on. The list finishes with the same
        // code 17 and the same intent.
        shadowOf(list).receiveResult(editing, 17, chosen);
        assertTrue(list.isFinishing());
        assertEquals(17, shadowOf(list).getResultCode());
        assertEquals(chosen, shadowOf(list).getResultIntent());
    }

    /** Adds a row to the stand-in's table; NOW is the time of the test. */
    private static void row(String table, String json) throws Exception {
        // LocalDateTime prints a T between date and time, and it is replaced by a space here.
        String now = LocalDateTime.now().toString().replace('T', ' ');
        // NOW is replaced before parsing, so the row is stamped with the moment the test runs.
        Host.server().store.table(table).add(JsonParser.parseString(json.replace("NOW", now)).getAsJsonObject());
    }

    @Test
    public void myShopReportsSalesAndRankingsOfThePeriod() throws Exception {
        String goods = "[{gid:'101',num:10,price:'3.00'},{gid:'104',num:2,price:'12.00'}]";
        // Only A1 and A2 fall in the period. A1 gives 10 × 3.00 + 2 × 12.00 = 54.00 received, and
        // unpaid A2 adds 5 × 3.20 = 16.00, making 70.00 in total over 2 orders. Cancelled A3 and
        // the old A4 are left out.
        row("orders", "{order_no:'A1',uid:'1',state:'finished',created:'NOW',goods:" + goods + "}");
        row("orders", "{order_no:'A2',uid:'1',state:'waitpay',created:'NOW',goods:[{gid:'102',num:5,price:'3.20'}]}");
        row("orders", "{order_no:'A3',uid:'1',state:'cancelled',created:'NOW',goods:" + goods + "}");
        row("orders", "{order_no:'A4',uid:'1',state:'finished',created:'2001-05-01',goods:" + goods + "}");
        Host.tap(Host.mineTab(), "我的门店");
        Activity shop = Host.next();
        Object[][] entries = {{"商品入库", GoodswarehousingActivity.class}, {"商品盘库", CommodityinventoryActivity.class},
                {"订单查询", OrderQueryActivity.class}, {"我的报表", MyBaoBiaoActivity.class}};
        // Each entry's intent is checked by class only. The report itself is started by hand
        // below.
        for (Object[] entry : entries) {
            Host.tap(shop, (String) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), Host.opened().getComponent().getClassName());
        }
        // By quantity, goods 102 with 5 ranks above goods 104 with 2. By amount, 104's 24.00 ranks
        // above 102's 16.00.
        String expected = "70.00\n销售总额\n54.00\n实收金额\n2\n订单数\n商品销量排行\n1\n清泉汽水 500ml\n10\n30.00\n2\n清泉柠檬汽水 500ml\n5\n16.00\n3\n"
                + "香脆苏打饼干\n2\n24.00\n商品销售额排行\n1\n清泉汽水 500ml\n10\n30.00\n2\n香脆苏打饼干\n2\n24.00\n3\n清泉柠檬汽水 500ml\n5\n16.00\n";
        // The day's report comes first; the week's is asked for by its tab, and its answer waited for.
        Activity report = Host.start(new Intent(shop, MyBaoBiaoActivity.class));
        Host.shows(report, "70.00");
        String day = Host.texts(report.getWindow().getDecorView());
        assertTrue(day, day.contains(expected));
        Host.tap(report, "周");
        // The week request shows a progress dialog. Once it closes the answer is in, and the same
        // rows must appear because all of them fall within the week.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        String week = Host.texts(report.getWindow().getDecorView());
        assertTrue(week, week.contains(expected));
    }

    @Test
    public void professionalShopReportsServicesCardsAndArtisans() throws Exception {
        // Rows for user 2: artisan 7 has a service of 80, and artisan 8 has a card of 500 and a
        // service of 60. That makes two services worth 140.00 and one card worth 500.00, and puts
        // artisan 8 first with 560.00.
        row("services", "{uid:'2',kind:'service',artisan_id:'7',artisan:'小王',money:80,created:'NOW'}");
        row("services", "{uid:'2',kind:'card',artisan_id:'8',artisan:'小李',money:500,created:'NOW'}");
        row("services", "{uid:'2',kind:'service',artisan_id:'8',artisan:'小李',money:60,created:'NOW'}");
        row("orders", "{order_no:'B1',uid:'2',state:'paid',created:'NOW',goods:[{gid:'105',num:1,price:'25.00'}]}");
        // Logs in with another account, whose report uses the services layout checked below.
        Host.tap(Host.mineTab("13800000002", "abc123"), "我的门店");
        Host.tap(Host.next(), "我的报表");
        Activity report = Host.next();
        Host.shows(report, "小李");
        String texts = Host.texts(report.getWindow().getDecorView());
        assertTrue(texts, texts.contains("服务\n2\n140.00\n商品\n1\n25.00\n办卡\n1\n500.00\n"));
        assertTrue(texts, texts.contains("1\n小李\n总额：\n560.00\n服务单数：\n1\n服务金额：\n60.00\n卡单数：\n1\n卡金额：\n500.00\n"));
        ListView artisans = report.findViewById(R.id.lv_jishi_list);
        // The second adapter item is artisan 7, with 80.00, ranked under artisan 8.
        assertEquals("小王", ((ArtisanCountBean) artisans.getAdapter().getItem(1)).getName());
    }

    /** The file chooser's result as a phone's WebView gives it; the host has no WebView provider. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Returns the chosen data URI only when the result is RESULT_OK and an intent is
            // present. Otherwise it returns null.
            return resultCode != Activity.RESULT_OK || data == null ? null : new Uri[]{data.getData()};
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void profilePageIsTheShopsAndTakesAChosenFile() throws Exception {
        Host.tap(Host.mineTab(), "完善资料 >");
        Activity page = Host.next();
        WebView web = page.findViewById(R.id.web_add_info);
        // The page loads the shop check URL for uid 1 on the server, with a back URL as a query
        // parameter.
        assertEquals(Host.server().url() + "client/shop_check/uid/1?backurl=http://rest_success", shadowOf(web).getLastLoadedUrl());
        Uri[][] chosen = new Uri[1][];
        // Calls the page's chrome client as a WebView would for a file input. The params ask for
        // images through ACTION_GET_CONTENT, and the callback keeps the URIs the page passes back.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> chosen[0] = files, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return null; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        // The page must start that chooser for result. The returned data URI reaches the callback
        // through parseResult.
        Intent choose = Host.forResult(page, Intent.ACTION_GET_CONTENT).intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0][0]);
        // Loading the back URL makes the page finish.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://rest_success/?ok=1");
        assertTrue(page.isFinishing());
    }

    @Test
    public void userInformationUploadsAPickedPhotoIntoItsSlot() throws Exception {
        Host.login();
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted up front, so the form can write the cropped photo
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity info = Host.start(new Intent(app, InputUserInformationActivity.class));
        ImageView slot = info.findViewById(R.id.pic_id_second_imageview);
        slot.performClick();
        // The slot opens a source dialog. photo_textview asks for a pick with ACTION_PICK,
        // answered by hand below.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_textview).performClick();
        Intent pick = Host.forResult(info, Intent.ACTION_PICK).intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // After the pick the form asks for a crop. The 8×8 PNG is written to the photo path first,
        // so the file exists when the crop result arrives.
        Intent crop = Host.forResult(info, "com.android.camera.action.CROP").intent;
        File photo = new File(Environment.getExternalStorageDirectory() + ConstantUtils.mPhotoPath, ConstantUtils.mUserPhotoName);
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The slot shows a bitmap only after the photo is handled asynchronously, so the test
        // waits for a BitmapDrawable.
        Host.waitFor(() -> slot.getDrawable() instanceof BitmapDrawable);
    }
}
