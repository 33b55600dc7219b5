/*
 * Robolectric tests open the merchant page from a goods detail's shop name, from a category id or
 * from a business id, after setUp resets the store and logs in. The categories helper waits until
 * the left list has rows, lets a frame pass so they are laid out, and returns their text. The
 * follows helper reads whether user 1 is in business 11's follow array. The tests check the shop
 * info block, the packages and goods lists that change with the chosen category, following as it
 * is toggled in the store, and the toast and empty page shown for an unknown business.
 */
package so.sao.android.ordergoods.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static so.sao.android.ordergoods.classify.Screens.row;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import so.sao.android.ordergoods.R;
import standin.Host;

/** The merchant page: a business's info and following it, then its categories, from a business or a category id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MerchantDetailsActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
        // Logging in here lets every test start the page directly.
        Host.login();
    }

    private static Activity merchant(String key, String value) {
        // The extra's key decides how the page finds its business: business_id names the business,
        // while cid names a category of it.
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), MerchantDetailsActivity.class).putExtra(key, value));
    }

    /** Waits for the categories the page lists on the left and returns their names. */
    private static String categories(Activity page) {
        Host.waitFor(() -> page.findViewById(R.id.listview) != null && ((ListView) page.findViewById(R.id.listview)).getCount() > 0);
        // The frame lets the list lay out its rows, so texts reads them instead of an empty list.
        Screens.frame();
        return Host.texts(page.findViewById(R.id.listview));
    }

    private static boolean follows() throws Exception {
        // Follower ids are stored as quoted JSON strings, so matching "1" with its quotes doesn't
        // also match ids such as 11 or 21.
        return Host.server().store.find("businesses", "id", "11").getAsJsonArray("follow").toString().contains("\"1\"");
    }

    @Test
    public void shopNameOnTheDetailOpensItsBusinessToFollowAndBrowse() throws Exception {
        Activity detail = Host.start(new Intent(RuntimeEnvironment.getApplication(), ClassifyInfoActivity.class).putExtra("id", "101"));
        TextView shop = detail.findViewById(R.id.tv_shopping_name);
        Host.waitFor(() -> shop.getText().toString().equals("鲜达食品批发"));
        shop.performClick();
        // Opening the merchant page finishes the detail screen.
        assertTrue(detail.isFinishing());

        Activity page = Host.next();
        assertEquals(MerchantDetailsActivity.class, page.getClass());
        assertEquals("特价\n套餐\n饮料\n零食\n", categories(page));
        Host.waitFor(() -> Host.texts(page.findViewById(R.id.lin_out_shop)).equals("鲜达食品批发\n起订金额：100\n包邮金额：300\n运费：10\n"));
        Host.tap(page.findViewById(R.id.listview), "套餐");
        // Packages fill their own list, separate from the list used for goods categories.
        ListView packages = page.findViewById(R.id.list_tv1);
        Host.waitFor(() -> packages.getCount() == 1);
        row(packages, "汽水畅饮套餐");

        page.findViewById(R.id.iv_shou).performClick();
        // User 1 already follows business 11, so the first tap unfollows and the second follows
        // again, each change checked in the store.
        Host.toast("已取消关注");
        assertFalse(follows());
        page.findViewById(R.id.iv_shou).performClick();
        Host.toast("关注成功");
        assertTrue(follows());

        Host.tap(page.findViewById(R.id.listview), "零食");
        Host.waitFor(() -> page.findViewById(R.id.list_tv) != null && ((ListView) page.findViewById(R.id.list_tv)).getCount() == 1);
        row(page.findViewById(R.id.list_tv), "香脆苏打饼干");
    }

    @Test
    public void categoryIdOpensItsBusinessAtThatCategory() {
        Activity page = merchant("cid", "22");
        assertEquals("特价\n套餐\n饮料\n零食\n", categories(page));
        // Category 22's single goods is listed without any tap, showing that the page opened at
        // that category.
        Host.waitFor(() -> page.findViewById(R.id.list_tv) != null && ((ListView) page.findViewById(R.id.list_tv)).getCount() == 1);
        row(page.findViewById(R.id.list_tv), "香脆苏打饼干");
        assertEquals("鲜达食品批发", Host.text(page, R.id.tv_shop_name));
    }

    @Test
    public void unknownBusinessIsRefused() {
        Activity page = merchant("business_id", "99");
        Host.toast("商家不存在");
        // After the refusal toast, the fragment container is left with no children.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.home_fragement)).getChildCount());
    }
}
