/*
 * Checks the cart tab under Robolectric, starting from reset server data. It covers the business
 * rows with their terms and full-cut progress, and quantity changes by button and by dialog. It
 * also covers selecting goods, businesses or everything, and deleting goods into the footprints
 * list below the cart and buying them back from it. The helpers find a view by id inside the row
 * showing a given text. They then wait for the total at the bottom to reach an expected value
 * before going on.
 */
package so.sao.android.ordergoods.shoppingcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static so.sao.android.ordergoods.shoppingcart.Checkout.in;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.shoppingcart.Checkout;
import so.sao.android.ordergoods.shoppingcart.CommitorderActivity;
import standin.Host;

/** The cart tab: goods by business with their promotions, quantities, selection, totals, settling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CartFragmentTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
        home = Checkout.cart();
    }

    private View list() {
        return home.findViewById(R.id.ls_view_data);
    }

    private View foot() {
        return home.findViewById(R.id.ex_foot_data);
    }

    private String footTexts() {
        // foot() can be null; the empty string then makes every contains check fail instead of
        // throwing.
        return foot() == null ? "" : Host.texts(foot());
    }

    private String total() {
        return Host.text(home, R.id.tv_price_all_payCar);
    }

    /**
     * The wait for the expected total makes the next step see the cart after this change.
     */
    private void tap(String text, int id, String expectedTotal) {
        in(list(), text, id).performClick();
        Host.waitFor(() -> total().equals(expectedTotal));
    }

    /** Another tab and back: the cart and its footprints load anew. */
    private void reopen() {
        home.findViewById(R.id.btn_main_home).performClick();
        Host.idle();
        home.findViewById(R.id.btn_main_cart).performClick();
    }

    @Test
    public void cartShowsBusinessesWithPromotionsAndSettles() {
        String texts = Host.texts(list());
        assertTrue(texts, texts.contains("鲜达食品批发\n(100.00元起订，1种起订，运费10.00，300.00元包邮)\n满减\n已满50元，已减5元；再买8.00元可减12元"));
        assertTrue(texts.contains("日化百货供应"));
        // 153.00 is the starting total of the selected goods.
        assertEquals("153.00", total());

        // One more bottle adds 3.00, taking 153.00 to 156.00, and the full-cut hint drops from
        // 8.00 to 5.00 still needed.
        tap("清泉汽水 500ml", R.id.tv_add, "156.00");
        Host.waitFor(() -> Host.texts(list()).contains("再买5.00元可减12元"));

        in(list(), "汽水畅饮套餐", R.id.ll_zhankai_layout).performClick();
        Host.waitFor(() -> Host.texts(list()).contains("收起"));
        // Once expanded, the bundle's promotion area holds two lines and the row offers to
        // collapse.
        assertEquals(2, ((ViewGroup) in(list(), "汽水畅饮套餐", R.id.layout_cuxiao_data)).getChildCount());

        Activity confirm = Checkout.confirm(home, "鲜达食品批发");
        assertEquals(CommitorderActivity.class, confirm.getClass());
    }

    @Test
    public void quantitiesKeepToTheGoodsLimits() {
        // Tapping the number opens a dialog. This item allows 2 to 40, so 1 and 60 are refused
        // with toasts and the total stays at 153.00.
        in(list(), "清泉柠檬汽水 500ml", R.id.tv_num).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.et_num);
        number.setText("1");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("购买数量不能少于2", ShadowToast.getTextOfLatestToast());
        number.setText("60");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.toast("最多可购买40瓶");
        assertEquals("153.00", total());
        number.setText("4");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.waitFor(() -> total().equals("133.80"));
        assertFalse(dialog.isShowing());

        // Each minus takes 3.20 off until the quantity reaches 2, the least allowed. One more
        // minus removes the row, taking off 2 × 3.20 = 6.40, so 127.40 becomes 121.00.
        tap("清泉柠檬汽水 500ml", R.id.tv_jian, "130.60");
        tap("清泉柠檬汽水 500ml", R.id.tv_jian, "127.40");
        tap("清泉柠檬汽水 500ml", R.id.tv_jian, "121.00");
        assertFalse(Host.texts(list()).contains("清泉柠檬汽水 500ml\n500ml*1"));
        // The bundle goes the same way, taking the total to 110.00, while the biscuits stay.
        tap("汽水畅饮套餐", R.id.tv_jian, "110.00");
        assertFalse(Host.texts(list()).contains("汽水畅饮套餐"));
        assertTrue(Host.texts(list()).contains("香脆苏打饼干\n400g*6\n12.00\n－\n3"));
    }

    @Test
    public void selectionSetsTotalsAndWhatMaySettle() {
        // The biscuits start unselected. Selecting them adds 3 × 12.00 = 36.00, taking 153.00 to
        // 189.00. With every item now selected, select-all turns on.
        tap("香脆苏打饼干", R.id.iv_select_group, "189.00");
        assertTrue(home.findViewById(R.id.tv_select_all_payCar).isSelected());
        // Select-all now clears every selection, and a business with nothing selected cannot
        // settle.
        home.findViewById(R.id.tv_select_all_payCar).performClick();
        Host.waitFor(() -> total().equals("0.00"));
        assertFalse(home.findViewById(R.id.tv_select_all_payCar).isSelected());
        assertFalse(in(list(), "鲜达食品批发", R.id.tv_commit).isEnabled());

        tap("日化百货供应", R.id.iv_top_select, "50.00");
        assertTrue(in(list(), "日化百货供应", R.id.tv_commit).isEnabled());
        // One shampoo fewer cuts that business from 50.00 to 25.00. Settling is then disabled and
        // the tv_qiding_yes_no view shows.
        tap("柔顺洗发水 400ml", R.id.tv_jian, "25.00");
        assertFalse(in(list(), "日化百货供应", R.id.tv_commit).isEnabled());
        assertEquals(View.VISIBLE, in(list(), "日化百货供应", R.id.tv_qiding_yes_no).getVisibility());

        // Selecting the other business adds its 139.00, taking 25.00 to 164.00, and tapping again
        // takes it back off.
        tap("鲜达食品批发", R.id.iv_top_select, "164.00");
        tap("鲜达食品批发", R.id.iv_top_select, "25.00");
    }

    @Test
    public void deletedGoodsGoToTheFootprintsAndComeBack() {
        // In edit mode the submit button deletes the selected goods and the total falls to 0.00.
        // After the tab is reopened, the deleted goods show among the footprints.
        home.findViewById(R.id.tv_edit_payCar).performClick();
        home.findViewById(R.id.tv_submit_order).performClick();
        Host.waitFor(() -> total().equals("0.00"));
        reopen();
        Host.waitFor(() -> footTexts().contains("汽水畅饮套餐"));
        // the cart comes in an answer of its own
        Host.settle();
        assertFalse(Host.texts(list()).contains("日化百货供应\n("));
        // Deleting with nothing selected only gives a toast.
        home.findViewById(R.id.tv_edit_payCar).performClick();
        home.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // Buying one footprint again brings the total to 17.00, and adding all of a business's
        // footprints adds 50.00 more.
        in(foot(), "清泉橙汁 1L", R.id.tv_zaici_buy).performClick();
        Host.waitFor(() -> total().equals("17.00"));
        in(foot(), "日化百货供应", R.id.tv_add_all).performClick();
        Host.waitFor(() -> total().equals("67.00"));
        // the footprints the add reloads come back too, before one is deleted
        Host.settle();
        // A deleted footprint stays gone after a reload while the others remain.
        in(foot(), "汽水畅饮套餐", R.id.iv_delete).performClick();
        Host.waitFor(() -> !footTexts().contains("汽水畅饮套餐"));
        reopen();
        Host.waitFor(() -> footTexts().contains("清泉柠檬汽水"));
        assertFalse(footTexts().contains("汽水畅饮套餐"));
    }
}
