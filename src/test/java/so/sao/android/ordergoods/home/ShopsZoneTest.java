package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertEquals;
import static so.sao.android.ordergoods.home.Taps.cells;
import static so.sao.android.ordergoods.home.Taps.className;
import static so.sao.android.ordergoods.home.Taps.opened;
import static so.sao.android.ordergoods.home.Taps.tap;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.adapter.HomeTitleAdapter;
import standin.Host;

/** The shops zone: every supplier with its terms, each opening its merchant page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ShopsZoneTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void theShopsZoneListsTheSuppliersAndOpensOne() throws Exception {
        Activity home = Host.login();
        RecyclerView list = home.findViewById(R.id.recy_data);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 12);
        cells(list, HomeTitleAdapter.class).get(0).findViewById(R.id.tv_more).performClick();
        Activity zone = Host.next();
        assertEquals(ShangjiazhuanquMoreActivity.class, zone.getClass());
        ListView rows = zone.findViewById(R.id.goods_listview);
        Host.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("鲜达食品批发\n营业时间 08:00-20:00\n销售：\n饮料、零食\n起订：\n100\n包邮金额：300.0\n运费：10\n",
                Host.texts(rows.getChildAt(0)));
        tap(rows, "日化百货供应");
        Intent shop = opened();
        assertEquals("MerchantDetailsActivity", className(shop));
        assertEquals("12", shop.getStringExtra("business_id"));
        assertEquals("日化百货供应", shop.getStringExtra("shopname"));
    }
}
