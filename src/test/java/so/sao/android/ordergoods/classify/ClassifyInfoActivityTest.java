/*
 * Robolectric tests open the goods detail screen, either by tapping a goods image in the classify
 * tab or by starting it with a goods id extra. They check what it shows, collecting and
 * uncollecting, and how its quantity controls write to the cart. The tests run on a 1600dp tall
 * screen. Each test resets the server store and keeps a handle on it, so collected can read user
 * 1's collect records directly, while cart checks go through Host.
 */
package so.sao.android.ordergoods.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static so.sao.android.ordergoods.classify.Screens.row;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import standin.Host;
import standin.Store;

/** Goods detail: what it shows of a goods, collecting it, and its quantity into the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassifyInfoActivityTest {
    /**
     * The server store, set fresh in setUp and read directly to check collect records.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
        store = Host.server().store;
    }

    private boolean collected(String gid) {
        // Matches on the JSON text rather than parsing it: gid 101 is found through the substring
        // "gid":"101", and a gid such as 1010 won't match because the closing quote is part of the
        // pattern.
        return store.filter("collects", "uid", "1").toString().contains("\"gid\":\"" + gid + "\"");
    }

    @Test
    public void goodsRowOpensItsDetailToCollectAndAddToTheCart() {
        Activity home = Host.login();
        home.findViewById(R.id.btn_main_class).performClick();
        // The tab shows four categories once loaded, and waiting for that count keeps the tap from
        // hitting an empty list.
        Host.waitFor(() -> home.findViewById(R.id.listview) != null && ((ListView) home.findViewById(R.id.listview)).getCount() == 4);
        Host.tap(home.findViewById(R.id.listview), "饮料");
        // The chosen category lists two goods; the tap lands on a goods image, which opens the
        // detail.
        Host.waitFor(() -> home.findViewById(R.id.list_tv) != null && ((ListView) home.findViewById(R.id.list_tv)).getCount() == 2);
        row(home.findViewById(R.id.list_tv), "清泉汽水 500ml").findViewById(R.id.image_vw).performClick();

        Activity detail = Host.next();
        assertEquals(ClassifyInfoActivity.class, detail.getClass());
        Host.waitFor(() -> Host.text(detail, R.id.tv_title).equals("清泉汽水 500ml"));
        String texts = Host.texts(detail.getWindow().getDecorView());
        // The flattened text lists each text view in order, so a single check covers price,
        // discount, original price, offers, shop and the order limits, stock and brand block.
        assertTrue(texts, texts.contains("￥3.00\n(9折)\n3.50\n活动：\n 鲜达全场9折 \n 饮料满50减5，满100减12 \n鲜达食品批发\n"
                + "起订量：\n1\n限购：\n50\n库存：\n200\n品牌：\n清泉\n"));
        assertEquals("包装\n瓶装\n口味\n原味\n", Host.texts(detail.findViewById(R.id.grid_vw)));
        detail.findViewById(R.id.tv_manjian_name).performClick();
        // Tapping the full-cut offer opens a screen that is given aid 71.
        assertEquals("71", Host.opened().getStringExtra("aid"));
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.home_lunbo)).getChildAt(0);
        // The banner's first child is the pager; its two pages, the one image row and the one grid
        // item all come from the seeded goods.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_images)).getCount());
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_view)).getCount());

        detail.findViewById(R.id.image_vwpic).performClick();
        // Collect toggles: the first tap adds a record for goods 101 with a toast, and the second
        // tap removes it.
        Host.toast("收藏成功");
        assertTrue(collected("101"));
        detail.findViewById(R.id.image_vwpic).performClick();
        Host.toast("已取消收藏");
        assertTrue(!collected("101"));

        detail.findViewById(R.id.tv_add).performClick();
        // With a minimum order of 1, one + puts a single goods 101 in the cart and the screen's
        // cart badge shows 1.
        Host.waitFor(() -> Host.text(detail, R.id.tv_num1).equals("1"));
        assertEquals("1", Host.text(detail, R.id.tv_goods_num));
        assertEquals(1, Host.inCart("101"));
    }

    @Test
    public void quantityDialogKeepsWithinTheLimits() {
        Host.login();
        Activity detail = Host.start(new Intent(RuntimeEnvironment.getApplication(), ClassifyInfoActivity.class)
                .putExtra("id", "102").putExtra("shoppingname", "鲜达食品批发"));
        Host.waitFor(() -> Host.text(detail, R.id.tv_title).equals("清泉柠檬汽水 500ml"));
        detail.findViewById(R.id.tv_jian).performClick();
        // With nothing in the cart, − is refused with a toast instead of going below zero.
        assertEquals("商品数量已为0，不能再减少", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.tv_num1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.et_num);
        number.setText("1");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Goods 102 needs at least 2 and allows at most 40: 1 is refused here and 41 just below,
        // with the dialog left open and nothing added; 40 is accepted and closes the dialog.
        assertEquals("购买数量不能少于2", ShadowToast.getTextOfLatestToast());
        number.setText("41");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.toast("最多可购买40瓶");
        assertTrue(dialog.isShowing());
        assertNull(Host.cart("102"));

        number.setText("40");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.waitFor(() -> Host.text(detail, R.id.tv_num1).equals("40"));
        assertTrue(!dialog.isShowing());
        assertNotNull(Host.cart("102"));
        assertEquals(40, Host.inCart("102"));
    }

    @Test
    public void collectedGoodsShowCollectedAndCanBeUncollected() {
        Host.login();
        Activity detail = Host.start(new Intent(RuntimeEnvironment.getApplication(), ClassifyInfoActivity.class).putExtra("id", "103"));
        Host.waitFor(() -> Host.text(detail, R.id.tv_title).equals("清泉橙汁 1L"));
        // 清泉橙汁 takes coupons but can't be returned.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_youhui).getVisibility());
        // INVISIBLE, unlike GONE, keeps the coupon mark's space in the layout while hiding it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_tuihuo).getVisibility());
        // Goods 103 starts out collected, so a single tap uncollects it.
        detail.findViewById(R.id.image_vwpic).performClick();
        Host.toast("已取消收藏");
        assertTrue(!collected("103"));
    }
}
