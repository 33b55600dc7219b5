/*
 * A Robolectric test opens the full-cut list from the home screen after the store is reset, and
 * follows its single offer to the offer's goods screen. There it checks that − and + keep goods
 * 102 between its minimum of 2 and none, with the screen's cart badge and the stored cart
 * following each step. It ends by opening the offer's description dialog and checking the tier
 * text it shows.
 */
package so.sao.android.ordergoods.fullcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import standin.Host;

/** Full-cut: the offers, one offer's goods with their cart buttons, and its description. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FullCutTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void offerGoodsGoToTheCart() throws Exception {
        Activity list = Host.fromHome("满减");
        ListView offers = list.findViewById(R.id.lv_full_cut);
        // The seeded data gives a single full-cut offer.
        Host.waitFor(() -> offers.getChildCount() == 1);
        offers.getChildAt(0).performClick();

        Activity info = Host.next();
        View root = info.getWindow().getDecorView();
        // Waits until both the goods rows and the offer's text are shown before reading rows.
        Host.waitFor(() -> Host.find(root, "清泉柠檬汽水 500ml") != null && Host.find(root, "饮料满50减5，满100减12") != null);
        assertNotNull(Host.find(root, "鲜达食品批发"));
        // The second row of the offer's goods is goods 102.
        View row = ((ListView) info.findViewById(R.id.list_item)).getChildAt(1);
        TextView count = row.findViewById(R.id.tv_number);
        View badge = info.findViewById(R.id.tv_goods_num);

        row.findViewById(R.id.tv_jian).performClick();
        // − with nothing in the cart is refused with the string-resource toast.
        assertEquals(info.getString(R.string.txt_myClassify_buweifu), ShadowToast.getTextOfLatestToast());

        // the first + goes to the minimum order (2), the next ones one by one
        row.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> count.getText().toString().equals("2"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        row.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> count.getText().toString().equals("3"));
        assertEquals(3, Host.inCart("102"));
        row.findViewById(R.id.tv_jian).performClick();
        Host.waitFor(() -> count.getText().toString().equals("2"));
        // at the minimum, - takes the goods out of the cart
        row.findViewById(R.id.tv_jian).performClick();
        Host.waitFor(() -> count.getText().toString().equals("0"));
        assertEquals(View.GONE, badge.getVisibility());
        // The store holds no cart entry for user 1, not just a row count of 0.
        assertEquals(0, Host.server().store.filter("cart", "uid", "1").size());

        info.findViewById(R.id.tv_geizhe).performClick();
        // The description dialog spells out both tiers: 5 off at 50 and 12 off at 100.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("活动商品满50元减5元，满100元减12元"));
    }
}
