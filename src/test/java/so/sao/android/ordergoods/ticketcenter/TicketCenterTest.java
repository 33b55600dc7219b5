/*
 * Opens the coupon centre from the home tab and claims a coupon there. It checks the claim
 * buttons, the toasts, the coupon written to the server's store and the switch to the second tab.
 * The claim helper finds a row by its bean's name, so the test does not depend on the order of the
 * list.
 */
package so.sao.android.ordergoods.ticketcenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.ticketcenter.bean.GetNowTicketBean;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class TicketCenterTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /** The claim button of the coupon of this name, scrolled to. */
    private static View claim(Activity centre, String name) {
        ListView list = centre.findViewById(R.id.list_vw);
        // The index is held in a one-element array so the lambda can set it; if several rows share
        // the name, the last one wins.
        int[] at = {-1};
        Host.waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (((GetNowTicketBean) list.getItemAtPosition(i)).getName().equals(name)) {
                    // setSelection scrolls to the row, and the wait lasts until the list has made
                    // a view for it. That view's child index is the adapter position minus the
                    // first visible position.
                    list.setSelection(at[0] = i);
                }
            }
            return at[0] >= 0 && list.getChildAt(at[0] - list.getFirstVisiblePosition()) != null;
        });
        return list.getChildAt(at[0] - list.getFirstVisiblePosition()).findViewById(R.id.tv_quan_ling);
    }

    @Test
    public void couponCentreFromTheHomeTabClaimsACoupon() throws Exception {
        Activity centre = Host.fromHome("领券");
        assertEquals(View.INVISIBLE, claim(centre, "满100减10").getVisibility());
        View claim = claim(centre, "满300减30");
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        Host.waitFor(() -> claim(centre, "满300减30").getVisibility() == View.INVISIBLE);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("满300减30", Host.server().store.filter("coupons", "cpid", "84").get(0).getAsJsonObject().get("name").getAsString());
        // Clicking the same button again after it is hidden gets a different toast.
        claim.performClick();
        Host.toast("您已领取过该优惠券");
        Host.tap(centre, "活动领券");
        ViewGroup tabs = centre.findViewById(R.id.framelayout_container);
        // The second tab becomes the container's second child and is shown while the first is
        // hidden.
        Host.waitFor(() -> tabs.getChildCount() == 2 && !tabs.getChildAt(0).isShown() && tabs.getChildAt(1).isShown());
    }
}
