/*
 * Drives the return flow through Robolectric against the server from Host.server(), which each
 * test resets first. The first test takes one finished order's return form through goods
 * selection, quantity, reason, explanation and a gallery photo. It then submits and checks the
 * stored return row, the uploads table and the return-record tab. The second test opens a seeded
 * return record's detail from the order center. Screens are reached through OrderScreens helpers
 * and Host.next() after each tap that opens one, so the steps depend on running in the order
 * shown.
 */
package so.sao.android.ordergoods.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.sao.android.ordergoods.order.OrderScreens.dialog;
import static so.sao.android.ordergoods.order.OrderScreens.row;
import static so.sao.android.ordergoods.order.OrderScreens.tab;
import static so.sao.android.ordergoods.order.OrderScreens.text;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import so.sao.android.ordergoods.R;
import standin.Host;

/** Returns: the apply form (goods, quantities, reason, photos) and the return records. */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsTest {
    @Before
    public void setUp() throws Exception {
        // Resetting before every test keeps uploads and returns written by one test out of the
        // next, which matters because the first test reads the returns table by index.
        Host.server().reset();
    }

    @Test
    public void applyForAReturnWithAPhoto() throws Exception {
        // Camera and storage permissions are granted before any screen opens, so the photo step
        // later runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity orders = OrderScreens.open(R.id.ll_yiwancheng);
        // Taps the return link on row 1 of the finished-orders tab; the apply form it opens is
        // taken with Host.next() just after.
        row(tab(orders, R.id.rb_already_finish, R.id.order_already_finish_listview, 2), 1).findViewById(R.id.cancelgoods_textview).performClick();
        Activity apply = Host.next();
        ListView goods = apply.findViewById(R.id.gr_listview);
        // The goods list fills after the form opens, so the wait for two rows has to come before
        // row 1 is read.
        Host.waitFor(() -> goods.getCount() == 2);
        // Row 1 starts at quantity 0 between its minus and plus controls, after its name, spec and
        // 12.00 price.
        assertTrue(text(goods, 1).contains("香脆苏打饼干\n400g*6\n12.00\n-\n0\n+"));
        // The row is selected, then plus is pressed twice; the quantity ends at 2, and the toast
        // reports that as the most that can be returned.
        row(goods, 1).findViewById(R.id.rg_select_group).performClick();
        row(goods, 1).findViewById(R.id.rg_add).performClick();
        row(goods, 1).findViewById(R.id.rg_add).performClick();
        Host.toast("已达到可退货的最大数量");
        assertTrue(text(goods, 1).contains("12.00\n-\n2\n+"));

        // The reason picker is a popup window, so its list is found through the latest popup's
        // content view and entry 0 is tapped.
        apply.findViewById(R.id.gr_reason_layout).performClick();
        row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gr_reason_listview), 0).performClick();
        assertEquals("商品破损", Host.text(apply, R.id.gr_reason_textview));
        // Saving with a reason picked but no explanation typed is refused with a toast; the
        // explanation is filled only after this check.
        apply.findViewById(R.id.gr_save_textview).performClick();
        Host.toast("请填写退货原因说明");
        ((EditText) apply.findViewById(R.id.gr_reason_editview)).setText("两箱压坏了");

        // A photo from the gallery, cropped into the photo file, then uploaded.
        apply.findViewById(R.id.photo).performClick();
        // The gallery entry starts two activities for result in turn: the picker, answered with a
        // content URI, then the crop, answered with no data.
        dialog().findViewById(R.id.photo_textview).performClick();
        ShadowActivity screen = shadowOf(apply);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        // The bytes are written to ordergoods/photo.jpg under external storage before the crop
        // result arrives, so the upload checked below must carry exactly these bytes.
        Files.write(new File(Environment.getExternalStorageDirectory(), "ordergoods/photo.jpg").toPath(), photo);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        LinearLayout photos = apply.findViewById(R.id.layout_photo);
        // One child in layout_photo marks the upload as finished; only then is the uploads table
        // read.
        Host.waitFor(() -> photos.getChildCount() == 1);
        JsonObject upload = Host.server().store.table("uploads").get(0).getAsJsonObject();
        // The upload's data field is Base64 of the file, so decoding it must give the array back
        // unchanged.
        assertArrayEquals(photo, Base64.getDecoder().decode(upload.get("data").getAsString()));

        apply.findViewById(R.id.gr_save_textview).performClick();
        Host.toast("退货申请已提交");
        // The form finishes after a successful submit; waiting for that comes before reading the
        // returns table.
        Host.waitFor(apply::isFinishing);
        JsonArray returns = Host.server().store.table("returns");
        // Index 1 is read, which takes the seeded table to hold one row ahead of the new return.
        JsonObject record = returns.get(1).getAsJsonObject();
        // Only the changed row is sent: goods 104, num 2, price 12.00.
        assertEquals("[{\"gid\":\"104\",\"num\":2,\"price\":\"12.00\"}]", record.get("goods").toString());
        assertEquals("两箱压坏了", record.get("reason").getAsString());
        // The stored picture path is built from the server URL and the upload's id, tying the
        // return to the upload checked above.
        assertEquals("[\"" + Host.server().url() + "img/upload-" + upload.get("id").getAsString() + ".png\"]", record.get("pics").toString());

        // The new return is listed first in the return-record tab, pending, with a total of 24.00,
        // which is 2 × 12.00.
        String listed = text(tab(orders, R.id.rb_return_record, R.id.order_returnrecord_listview, 2), 0);
        assertTrue(listed, listed.contains("待审核"));
        assertTrue(listed, listed.contains("2件商品\n合计：\n￥ 24.00\n原因：\n商品破损"));
    }

    @Test
    public void aReturnRecordOpensByItsNumber() {
        Activity orders = OrderScreens.open(R.id.rl_order_center);
        // Here the orders screen is entered through the order center, and the return-record tab is
        // given 1 rather than 2.
        row(tab(orders, R.id.rb_return_record, R.id.order_returnrecord_listview, 1), 0).findViewById(R.id.seeinfo_textview).performClick();
        Activity info = Host.next();
        TextView number = info.findViewById(R.id.tv_return_orderNum);
        // The detail loads after the screen opens; a non-empty order number shows it has arrived
        // before the other fields are read.
        Host.waitFor(() -> number.length() > 0);
        assertEquals("TH100001", number.getText().toString());
        assertEquals("已退款", Host.text(info, R.id.tv_return_state));
        String texts = OrderDetailTest.all(info.findViewById(R.id.lv_return_order));
        assertTrue(texts, texts.contains("清泉汽水 500ml"));
        assertTrue(texts, texts.contains("￥ 12.00"));
        assertTrue(texts, texts.contains("商品破损"));
        assertTrue(texts, texts.contains("有4瓶瓶身破损"));
        // One image in the grid, for the record's single picture.
        assertEquals(1, ((GridView) info.findViewById(R.id.gv_images)).getCount());
    }
}
