/*
 * Covers promotions in two ways. A meal is opened from the home tab's sales section, and its
 * detail texts, goods, images, counts and links are checked. The promotion zone is checked too,
 * with its rows counting up and down into the cart. Counts are changed through the + and − buttons
 * and read back both on screen and from the cart through Host.inCart.
 */
package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static so.sao.android.ordergoods.home.Taps.cells;
import static so.sao.android.ordergoods.home.Taps.home;
import static so.sao.android.ordergoods.home.Taps.opens;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.adapter.HomeSalesAdapter;
import standin.Host;

/** The promotions: a promotion's detail from the home tab, the promotion zone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CuXiaoTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void aMealFromTheHomeTabShowsItsGoodsAndGoesIntoTheCart() throws Exception {
        ((RecyclerView) cells(home(), HomeSalesAdapter.class).get(0).findViewById(R.id.item_sales_data)).getChildAt(2).performClick();
        // The third item of the first sales cell is the meal, and its detail is a
        // CuXiaoInfoActivity.
        Activity meal = Host.next();
        assertEquals(CuXiaoInfoActivity.class, meal.getClass());
        // The title arrives with the server's data, so waiting for it lets the text checks see the
        // loaded detail.
        Host.waitFor(() -> Host.text(meal, R.id.tv_title).equals("汽水畅饮套餐"));
        String texts = Host.texts(meal.getWindow().getDecorView());
        assertTrue(texts, texts.contains("汽水畅饮套餐\n￥11.00\n12.40\n不可退货\n"));
        assertTrue(texts, texts.contains("鲜达食品批发\n起订量：\n1\n限购：\n40\n库存：\n150\n"));
        // The expected period is computed from LocalDate.now(), running from yesterday to fourteen
        // days ahead, rather than written as fixed dates.
        assertTrue(texts, texts.contains(LocalDate.now().minusDays(1) + " 至 " + LocalDate.now().plusDays(14) + "\n套餐商品不单独退换\n"));
        // Each of the meal's two goods shows the meal price above its usual price, such as ￥2.70
        // over ￥3.00.
        assertEquals("清泉汽水 500ml\n￥2.70\n￥3.00\n清泉柠檬汽水 500ml\n￥2.80\n￥3.20\n", Host.texts(meal.findViewById(R.id.gv_view)));
        assertEquals(2, ((ListView) meal.findViewById(R.id.lv_images)).getCount());
        // The cart badge stays hidden until the meal is in the cart.
        assertEquals(View.GONE, meal.findViewById(R.id.tv_goods_num).getVisibility());

        // Minus at 0 is refused with a toast; the two + taps then move the count from 0 to 1 to 2,
        // one per tap.
        meal.findViewById(R.id.tv_jian).performClick();
        assertEquals("商品数量已为0，不能再减少", ShadowToast.getTextOfLatestToast());
        meal.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> Host.text(meal, R.id.tv_num1).equals("1"));
        meal.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> Host.text(meal, R.id.tv_num1).equals("2"));
        // The cart holds 2 of meal 71, yet the badge reads 1 because it counts lines, not units.
        assertEquals(2, Host.inCart("71"));
        assertEquals("1", Host.text(meal, R.id.tv_goods_num));

        // The shop name leads to shop 11, and the cart icon leads to the home tab's index 2.
        opens(meal.findViewById(R.id.tv_shopping_name), "MerchantDetailsActivity", "business_id", "11");
        opens(meal.findViewById(R.id.iv_icon_shopping), "HomeActivity", "main_index", "2");
    }

    @Test
    public void theZoneListsTheSpecialsWhoseCountsGoIntoTheCart() throws Exception {
        // The zone is started directly, so the login that Taps.home does elsewhere is done here.
        Host.login();
        Activity zone = Host.start(new Intent(RuntimeEnvironment.getApplication(), CuXiaoZoneActivity.class));
        ListView rows = zone.findViewById(R.id.lv_cuxiao);
        // Waits for both specials before reading rows by child index.
        Host.waitFor(() -> rows.getCount() == 2);
        assertEquals("清泉汽水 500ml\n鲜达食品批发\n库存：\n200\n2.60\n－\n0\n＋\n", Host.texts(rows.getChildAt(0)));
        View second = rows.getChildAt(1);
        TextView count = second.findViewById(R.id.tv_number);
        // Trace on the second row: − at 0 toasts; + goes from 0 straight to 2; + again gives 3; −
        // goes back to 2; − once more drops straight to 0, so a count below 2 is never kept.
        second.findViewById(R.id.tv_jian).performClick();
        assertEquals("商品数量已为0，不能再减少", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> count.getText().toString().equals("2"));
        second.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> count.getText().toString().equals("3"));
        second.findViewById(R.id.tv_jian).performClick();
        Host.waitFor(() -> count.getText().toString().equals("2"));
        second.findViewById(R.id.tv_jian).performClick();
        Host.waitFor(() -> count.getText().toString().equals("0"));
        // After the down taps, the cart holds none of goods 102.
        assertEquals(0, Host.inCart("102"));

        // The row's outer view opens the promotion detail for bpid 102.
        opens(second.findViewById(R.id.lin_out), "CuXiaoInfoActivity", "bpid", "102");
    }
}
