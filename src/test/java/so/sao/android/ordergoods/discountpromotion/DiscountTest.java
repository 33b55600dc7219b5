/*
 * Robolectric tests open two promotion screens from the home screen after setUp resets the store.
 * The discount zone lists discounted goods with current and earlier prices. Its − and + buttons
 * and a typed-quantity dialog must keep goods 103 within its limit and keep the screen's cart
 * badge in step. Its brand and discount tabs toggle their underline and shade views. On the
 * specials screen, the grid's cart button adds goods 101, and switching to the meal tab replaces
 * the goods with a package.
 */
package so.sao.android.ordergoods.discountpromotion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import standin.Host;

/** The discount zone, and the specials and meals screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void discountZone() throws Exception {
        Activity zone = Host.fromHome("折扣");
        ListView goods = zone.findViewById(R.id.lv_goods_list);
        // The zone lists two discounted goods; the first row is goods 103.
        Host.waitFor(() -> goods.getChildCount() == 2);
        View row = goods.getChildAt(0);
        assertEquals("清泉橙汁 1L", Host.text(row, R.id.tv_goods_name));
        assertEquals("6.80", Host.text(row, R.id.tv_goods_now_price));
        // The now price is shown against the earlier, higher price.
        assertEquals("8.50", Host.text(row, R.id.tv_goods_pre_price));

        goods.getChildAt(1).findViewById(R.id.tv_jian).performClick();
        // − on the second row, whose goods isn't in the cart, is refused with the toast taken from
        // a string resource.
        assertEquals(zone.getString(R.string.txt_myClassify_buweifu), ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> Host.text(row, R.id.tv_num).equals("1"));
        // The screen's cart badge counts the one goods just added.
        assertEquals("1", Host.text(zone, R.id.tv_goods_num));

        // a typed quantity over the goods' limit: the cart refuses it and the count stays
        row.findViewById(R.id.tv_num).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("30");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Goods 103's limit is 20, so 30 is refused.
        Host.toast("最多可购买20瓶");
        assertEquals("1", Host.text(row, R.id.tv_num));
        assertEquals(1, Host.inCart("103"));
        row.findViewById(R.id.tv_jian).performClick();
        Host.waitFor(() -> Host.text(row, R.id.tv_num).equals("0"));
        // − from 1 takes goods 103 out of the cart, and with nothing counted the badge is GONE.
        assertEquals(View.GONE, zone.findViewById(R.id.tv_goods_num).getVisibility());

        // the brand and discount tabs open their popups over a shade; a second tap resets the tab
        zone.findViewById(R.id.rl_pinpai).performClick();
        assertEquals(View.VISIBLE, zone.findViewById(R.id.tv_pinpai_line).getVisibility());
        // Opening the brand tab shows its underline and the shade view together.
        assertEquals(View.VISIBLE, zone.findViewById(R.id.iv_alpha).getVisibility());
        zone.findViewById(R.id.rl_pinpai).performClick();
        // A second tap on the same tab hides the underline again.
        assertEquals(View.GONE, zone.findViewById(R.id.tv_pinpai_line).getVisibility());
        zone.findViewById(R.id.rl_zhekou).performClick();
        // The discount tab uses the same pattern, with its own underline.
        assertEquals(View.VISIBLE, zone.findViewById(R.id.tv_zhekou_line).getVisibility());
    }

    @Test
    public void specialsAndMeals() throws Exception {
        Activity screen = Host.fromHome("特价");
        View root = screen.getWindow().getDecorView();
        Host.shows(root, "清泉汽水 500ml");
        ((GridView) screen.findViewById(R.id.gv_goods_list)).getChildAt(0).findViewById(R.id.iv_add_cart).performClick();
        // Waits for the badge to appear, then checks that it shows 1 and that the cart holds one
        // goods 101.
        Host.waitFor(() -> screen.findViewById(R.id.tv_goods_num).getVisibility() == View.VISIBLE);
        assertEquals("1", Host.text(root, R.id.tv_goods_num));
        assertEquals(1, Host.inCart("101"));

        screen.findViewById(R.id.rb_meal).performClick();
        Host.shows(root, "汽水畅饮套餐");
        // The meal tab replaces the specials, so goods 101's name is no longer anywhere in the
        // view tree.
        assertEquals(null, Host.find(root, "清泉汽水 500ml"));
    }
}
