/*
 * Follows an offer from the home tab's offers list through its state tabs to its detail. It checks
 * the detail's texts, banner and coupon list, opens a coupon's dialog, and claims the offer. It
 * then reopens the offer to see the claim held. A second test opens an offer that isn't running.
 * The offer helper opens a detail straight by aid.
 */
package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static so.sao.android.ordergoods.home.Taps.cells;
import static so.sao.android.ordergoods.home.Taps.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.adapter.HomeTitleAdapter;
import standin.Host;

/** The offers: the list by state, an offer's banner and coupons, claiming them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class YouHuiTest {
    @Before
    public void setUp() throws Exception {
        // Claiming writes a coupon row, so the server is reset first so the offer starts
        // unclaimed.
        Host.server().reset();
    }

    private static Activity offer(String aid) {
        // Starts the detail directly, skipping the list, with the offer id as the aid extra.
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), YouHuiInfoActivity.class).putExtra("aid", aid));
    }

    @Test
    public void offersByStateAndClaimingAnOffersCoupons() throws Exception {
        // More link 6 is the offers list.
        cells(home(), HomeTitleAdapter.class).get(6).findViewById(R.id.tv_more).performClick();
        Activity offers = Host.next();
        assertEquals(YouHuiHeJiActivity.class, offers.getClass());
        ListView rows = offers.findViewById(R.id.lv_cuxiao);
        // Each state tab shows one offer: running by default, then coming, ended, and running
        // again.
        Host.waitFor(() -> Host.texts(rows).equals("饮料节领券\n"));
        offers.findViewById(R.id.rb_yure).performClick();
        Host.waitFor(() -> Host.texts(rows).equals("零食满赠预告\n"));
        offers.findViewById(R.id.rb_jieshu).performClick();
        Host.waitFor(() -> Host.texts(rows).equals("洗护清仓\n"));
        offers.findViewById(R.id.rb_jinxing).performClick();
        Host.waitFor(() -> Host.texts(rows).equals("饮料节领券\n"));
        rows.getChildAt(0).performClick();

        Activity info = Host.next();
        assertEquals(YouHuiInfoActivity.class, info.getClass());
        // Waits for both coupons before reading the detail texts.
        Host.waitFor(() -> ((ListView) info.findViewById(R.id.lv_discount)).getCount() == 2);
        String texts = Host.texts(info.getWindow().getDecorView());
        // The offer period is computed from today, three days back to ten ahead, while the
        // coupon's own dates are fixed.
        assertTrue(texts, texts.contains("饮料节领券\n一键领取\n活动时间：\n" + LocalDate.now().minusDays(3) + " 至 " + LocalDate.now().plusDays(10)
                + "\n活动说明：\n活动期间领券，饮料满额立减\n满减门槛：\n100.00\n适用商品：\n全部饮料\n适用店铺：\n鲜达食品批发\n优惠券\n"
                + "现金券\n30\n( 满300元可用 )\n鲜达食品批发\n全部商品\n全品类\n2026-01-01 至 2099-12-31\n现金券\n10\n"));
        ViewPager banner = (ViewPager) ((ViewGroup) info.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The offer's banner has 2 pages.
        assertEquals(2, banner.getAdapter().getCount());
        // A coupon not yet held opens by the offer's id.
        ((ListView) info.findViewById(R.id.lv_discount)).getChildAt(0).performClick();
        // The dialog's fields fill after it shows, so this waits for the first-order field before
        // reading the coupon's name.
        Host.waitFor(() -> "是".equals(Host.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_is_firstorder)));
        assertEquals("满300减30", Host.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_quan_name));

        // Claiming hides the claim button, shows the success toast and adds coupon 84 on the
        // server.
        info.findViewById(R.id.tv_lingqu).performClick();
        Host.waitFor(() -> info.findViewById(R.id.tv_lingqu).getVisibility() == View.GONE);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(Host.server().store.find("coupons", "cpid", "84"));

        // Reopening the claimed offer 501 shows it as already claimed and not clickable.
        Activity again = offer("501");
        Host.waitFor(() -> Host.text(again, R.id.tv_lingqu).equals("已领取"));
        assertFalse(again.findViewById(R.id.tv_lingqu).isClickable());
        // performClick runs the listener even on a view that isn't clickable, so the tap still
        // shows the already-claimed toast.
        again.findViewById(R.id.tv_lingqu).performClick();
        Host.toast("您已领取过本活动的优惠券");
    }

    @Test
    public void anOfferNotRunningOffersNoClaim() throws Exception {
        Host.login();
        // Offer 502 is not running, so its claim button is hidden.
        Activity info = offer("502");
        Host.waitFor(() -> info.findViewById(R.id.tv_lingqu).getVisibility() == View.GONE);
    }
}
