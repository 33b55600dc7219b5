/*
 * Covers the comment screen opened from a finished order's detail. A submit with no scores is
 * refused, star clicks set the four score views, and the trimmed text and the grades are stored on
 * the order. A second test opens an order that already has a comment and checks that the screen
 * shows it read-only: the text is disabled, the submit button is invisible and the stars ignore
 * clicks.
 */
package so.sao.android.ordergoods.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.sao.android.ordergoods.order.OrderScreens.order;
import static so.sao.android.ordergoods.order.OrderScreens.row;
import static so.sao.android.ordergoods.order.OrderScreens.tab;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.view.MyOrderCommentStartView;
import standin.Host;

/** Comments: four star scores and a text on a finished order, read-only once given. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {
    /**
     * The score views in the order the loop clicks them. Each one holds the five star images
     * listed in STARS.
     */
    private static final int[] SCORES = {R.id.mc_goods_miaoshuxiangfudu, R.id.mc_wuliu_speed, R.id.mc_peisongyuan_state, R.id.mc_good_wanhaod};
    /**
     * STARS[i] sets score i + 1, so clicking STARS[4] gives 5 and STARS[0] gives 1.
     */
    private static final int[] STARS = {R.id.start_imageview_0, R.id.start_imageview_1, R.id.start_imageview_2, R.id.start_imageview_3, R.id.start_imageview_4};

    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void commentOnAFinishedOrderFromItsDetail() throws Exception {
        Activity orders = OrderScreens.open(R.id.ll_yiwancheng);
        Activity info = OrderDetailTest.detail(tab(orders, R.id.rb_already_finish, R.id.order_already_finish_listview, 2), 0);
        String footer = OrderDetailTest.all(info.findViewById(R.id.expandable_order_info));
        // The footer of a finished order with no comment ends with the comment, buy-again and
        // return buttons.
        assertTrue(footer, footer.endsWith("评价\n再次购买\n申请退货\n"));
        info.findViewById(R.id.tv_pingjia).performClick();
        Activity comment = Host.next();
        comment.findViewById(R.id.mc_finished_textview).performClick();
        // Submitting before any star is set is refused with a toast about the description score.
        Host.toast("请为商品描述评分");

        // Description 5 stars, speed 4, courier 3, condition 2.
        for (int i = 0; i < SCORES.length; i++) {
            // Each view stores its score under its own key, so these come back as
            // goods_desc_fitness, delivery_speed, delivery_attitude and goods_goodness.
            comment.findViewById(SCORES[i]).findViewById(STARS[4 - i]).performClick();
        }
        ((EditText) comment.findViewById(R.id.mc_comment_editview)).setText("  货品新鲜 ");
        // The text's leading and trailing spaces are trimmed before it is saved, as the stored
        // value shows.
        comment.findViewById(R.id.mc_finished_textview).performClick();
        // The list below hears the comment too.
        Host.waitFor(comment::isFinishing);
        // This is an exact JSON text comparison, so the key order must match as well as the
        // values.
        assertEquals("{\"text\":\"货品新鲜\",\"grades\":{\"goods_desc_fitness\":5,\"goods_goodness\":2,\"delivery_speed\":4,\"delivery_attitude\":3}}",
                order("20241124100002").get("comment").toString());
        // The test feeds the comment screen's result code back to the detail by hand, so the
        // detail's comment button can switch to its commented label.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(comment).getResultCode(), null);
        assertEquals("已评价", Host.text(info, R.id.tv_pingjia));
    }

    @Test
    public void aCommentedOrderIsShownReadOnly() {
        Activity orders = OrderScreens.open(R.id.ll_yiwancheng);
        row(tab(orders, R.id.rb_already_finish, R.id.order_already_finish_listview, 2), 1).findViewById(R.id.comment_textview).performClick();
        Activity comment = Host.next();
        EditText text = comment.findViewById(R.id.mc_comment_editview);
        // The saved comment fills in after the screen opens, so the test waits for the text before
        // checking the read-only state.
        Host.waitFor(() -> text.getText().toString().equals("送货很快，包装完好"));
        assertFalse(text.isEnabled());
        assertEquals(View.INVISIBLE, comment.findViewById(R.id.mc_finished_textview).getVisibility());
        MyOrderCommentStartView speed = comment.findViewById(R.id.mc_wuliu_speed);
        assertEquals(4, speed.getScore());
        // If the stars were editable, clicking the first one would set the score to 1; the score
        // staying at 4 shows they are locked.
        speed.findViewById(R.id.start_imageview_0).performClick();
        assertEquals(4, speed.getScore());
    }
}
