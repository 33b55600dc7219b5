/*
 * Exercises SearchActivity reached two ways: from a business page started with business_id 11, and
 * from the home screen's class tab after login. search types a keyword and taps the search icon.
 * It returns the results list without waiting, so each caller waits for the count it expects.
 * Quantities set from a result row are checked against Host.inCart by goods id.
 */
package so.sao.android.ordergoods.search;

import static org.junit.Assert.assertEquals;
import static so.sao.android.ordergoods.classify.Screens.row;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import standin.Host;

/** Search: goods by name, within the business whose page opened it, and their cart quantities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SearchActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /** Types the keyword and taps search; the results list waits for the answer. */
    private static ListView search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.search_textview)).setText(keyword);
        // The search icon, not the keyboard, triggers the search here.
        screen.findViewById(R.id.tipmessage_imageview).performClick();
        return screen.findViewById(R.id.list_search);
    }

    @Test
    public void merchantPageSearchesItsGoodsAndSetsCartQuantities() throws Exception {
        Host.login();
        Activity page = Host.start(new Intent(RuntimeEnvironment.getApplication(), MerchantDetailsActivity.class).putExtra("business_id", "11"));
        // The page's search box exists only once the page has loaded.
        Host.waitFor(() -> page.findViewById(R.id.search_textview) != null);
        page.findViewById(R.id.search_textview).performClick();
        Activity screen = Host.next();
        assertEquals(SearchActivity.class, screen.getClass());

        // This keyword has no match within business 11 and gets the empty-result toast, while the
        // second test finds one item with it across every business.
        search(screen, "洗发");
        Host.toast("没有找到相关商品");
        ListView results = search(screen, "汽水");
        Host.waitFor(() -> results.getCount() == 2);
        View row = row(results, "清泉柠檬汽水 500ml");
        TextView count = row.findViewById(R.id.tv_number);
        // After one press of plus the row shows 2 and the cart holds 2 of goods 102.
        row.findViewById(R.id.tv_add).performClick();
        Host.waitFor(() -> count.getText().toString().equals("2"));
        assertEquals(2, Host.inCart("102"));

        // Tapping the count opens a dialog for a typed quantity; after confirming, the cart holds
        // the typed 5 directly.
        count.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("5");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.waitFor(() -> !dialog.isShowing());
        assertEquals(5, Host.inCart("102"));
    }

    @Test
    public void emptyKeywordIsAskedForAndTheTabSearchesEveryBusiness() {
        Activity home = Host.login();
        home.findViewById(R.id.btn_main_class).performClick();
        Host.waitFor(() -> home.findViewById(R.id.search_textview) != null);
        home.findViewById(R.id.search_textview).performClick();
        Activity screen = Host.next();

        ListView results = search(screen, "");
        // An empty keyword is refused with an immediate toast, and the list stays empty.
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getCount());
        ListView found = search(screen, "洗发");
        Host.waitFor(() -> found.getCount() == 1);
        row(found, "柔顺洗发水 400ml");
    }
}
