/*
 * Checks the home tab that Taps.home logs into and waits for. It covers the sections' texts, the
 * banner turning on its own, and where each cell, grid button and more link leads. It also covers
 * a pull-down refresh that shows changed server data, how banner and shop urls are routed by their
 * form, the two web screens, and the shops zone. Taps go through Taps.opens, which clicks and
 * asserts the started screen's simple class name and extras. route calls the fragment's click
 * handlers directly with built WeiLunBoBean urls instead of views.
 */
package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.sao.android.ordergoods.home.Taps.cells;
import static so.sao.android.ordergoods.home.Taps.className;
import static so.sao.android.ordergoods.home.Taps.home;
import static so.sao.android.ordergoods.home.Taps.opens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.adapter.GridFunctionAdapter;
import so.sao.android.ordergoods.home.adapter.HomeAdsAdapter;
import so.sao.android.ordergoods.home.adapter.HomeBusinessAdpater;
import so.sao.android.ordergoods.home.adapter.HomeCouponAdapter;
import so.sao.android.ordergoods.home.adapter.HomeDisocuntAdapter;
import so.sao.android.ordergoods.home.adapter.HomeFullCutAdapter;
import so.sao.android.ordergoods.home.adapter.HomeGroupPurchaseAdapter;
import so.sao.android.ordergoods.home.adapter.HomeSalesAdapter;
import so.sao.android.ordergoods.home.adapter.HomeSeckillAdapter;
import so.sao.android.ordergoods.home.adapter.HomeTitleAdapter;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.fragment.NewHomeFragment;
import so.sao.android.ordergoods.utils.ConstantUtils;
import standin.Host;

/** The home tab: its sections filled from the stand-in, where each tap leads; the shops zone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeTabTest {
    @Before
    public void setUp() throws Exception {
        // Each test reads the home sections, and the refresh test edits ads and goods, so the
        // server is reset first.
        Host.server().reset();
    }

    @Test
    public void sectionsShowTheServersDataAndEachTapOpensItsScreen() throws Exception {
        RecyclerView list = home();
        String texts = Host.texts(list);
        // The grid's eight labels come first, then the first more link.
        assertTrue(texts, texts.startsWith("团购\n领券\n常购清单\n秒杀\n特价\n套餐\n折扣\n满减\n更多 ＞\n"));
        assertTrue(texts, texts.contains("清泉汽水 500ml\n2.60\n原价：3.00\n清泉柠檬汽水 500ml\n2.90\n原价：3.20\n汽水畅饮套餐\n11.00\n原价：12.40\n"));
        // The list ends with the running offer only; offers in other states are not shown on the
        // home tab.
        assertTrue("only running offers", texts.endsWith("饮料节领券\n"));
        // The search box sits two parents above the list, outside the RecyclerView.
        opens(((View) list.getParent().getParent()).findViewById(R.id.tv_search), "SearchActivity");

        // The banner ViewPager is the first child of the banner cell and holds 3 pages here.
        ViewPager banner = (ViewPager) ((ViewGroup) list.findViewById(R.id.item_home_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // After 7 seconds of idle main looper, the banner has moved by itself from page 0 to page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertEquals("the banner turns by itself", 1, banner.getCurrentItem());
        banner.computeScroll(); // the frame that ends the turn's scroll, which Robolectric does not draw
        // The page in view is found by where it sits: the child with a width whose left edge
        // equals the pager's scroll offset, since a child's index need not match its page.
        View shown = null;
        for (int i = banner.getChildCount() - 1; i >= 0; i--) {
            View page = banner.getChildAt(i);
            shown = page.getLeft() == banner.getScrollX() && page.getWidth() > 0 ? page : shown;
        }
        // The page in view after the turn opens ClassifyInfoActivity with id 103.
        opens(shown, "ClassifyInfoActivity", "id", "103");
        List<View> shops = cells(list, HomeBusinessAdpater.class);
        // Two shops are listed, and the second leads to shop 12.
        assertEquals(2, shops.size());
        opens(shops.get(1), "MerchantDetailsActivity", "business_id", "12");
        // The four ad cells, in list order, open these screens with no extras checked.
        String[] ads = {"GroupPurchaseInfoActivity", "SeckillActivity", "PromotionMealActivity", "DiscountPrefectureActivity"};
        for (int i = 0; i < ads.length; i++) {
            opens(cells(list, HomeAdsAdapter.class).get(i), ads[i]);
        }
        RecyclerView sales = cells(list, HomeSalesAdapter.class).get(0).findViewById(R.id.item_sales_data);
        // The meal in the sales cell passes both its bpid and its shop's name.
        opens(sales.getChildAt(2), "CuXiaoInfoActivity", "bpid", "71", "shoppingname", "鲜达食品批发");
        opens(cells(list, HomeCouponAdapter.class).get(0), "YouHuiInfoActivity", "aid", "501");
        // The group-buy, seckill and discount sections each follow a more link; their goods and
        // prices are checked as runs of text.
        assertTrue(texts, texts.contains("更多 ＞\n香脆苏打饼干\n10.00\n原价：12.00\n更多 ＞\n清泉汽水 500ml\n2.00\n原价：3.00\n香脆苏打饼干\n9.90\n"));
        assertTrue(texts, texts.contains("更多 ＞\n清泉橙汁 1L\n6.80\n原价：8.50\n香脆苏打饼干\n9.00\n原价：12.00\n更多 ＞\n"));
        // The group-buy item passes its gpid under the extra name gropu_purchase_info_gpid.
        opens(((RecyclerView) cells(list, HomeGroupPurchaseAdapter.class).get(0).findViewById(R.id.item_sales_data)).getChildAt(0),
                "GroupPurchaseInfoActivity", "gropu_purchase_info_gpid", "301");
        opens(((RecyclerView) cells(list, HomeSeckillAdapter.class).get(0).findViewById(R.id.item_sales_data)).getChildAt(1), "SeckillActivity");
        opens(((RecyclerView) cells(list, HomeDisocuntAdapter.class).get(0).findViewById(R.id.item_sales_data)).getChildAt(0),
                "ClassifyInfoActivity", "id", "103");
        // The full-cut cell is a ViewPager, and its first page's picture opens the full-cut detail
        // for aid 71.
        ViewPager fullCut = cells(list, HomeFullCutAdapter.class).get(0).findViewById(R.id.view_pager);
        opens(fullCut.getChildAt(0).findViewById(R.id.iv_pic), "FullInfoActivity", "aid", "71");
        // The seven more links are listed in HomeTitleAdapter cell order; index 0 is the shops
        // zone and index 6 the offers list, which the other tests use.
        String[] more = {"ShangjiazhuanquMoreActivity", "GroupPurchaseActivity", "SeckillActivity", "PromotionMealActivity",
                "DiscountPrefectureActivity", "FullCutListActivity", "YouHuiHeJiActivity"};
        for (int i = 0; i < more.length; i++) {
            opens(cells(list, HomeTitleAdapter.class).get(i).findViewById(R.id.tv_more), more[i]);
        }
        String[] grid = {"GroupPurchaseActivity", "TicketCenterActivity", "AlwaysBuyListActivity", "SeckillActivity",
                "PromotionMealActivity", "PromotionMealActivity", "DiscountPrefectureActivity", "FullCutListActivity"};
        for (int i = 0; i < grid.length; i++) {
            // Grid cells 4 and 5 both open PromotionMealActivity and differ only by type, 1 and 2;
            // the rest carry type 0. opens compares String.valueOf of the extra, so a cell without
            // a type would read "null" and fail.
            opens(cells(list, GridFunctionAdapter.class).get(i), grid[i], "type", i == 4 ? "1" : i == 5 ? "2" : "0");
        }
        // No started screen is left over beyond those checked.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPullDownShowsTheServersCurrentDataInEverySection() throws Exception {
        RecyclerView list = home();
        ViewPager banner = (ViewPager) ((ViewGroup) list.findViewById(R.id.item_home_banner)).getChildAt(0);
        // Removing the first ad and prefixing every goods name with 新 changes the server data that
        // the refresh must bring back.
        Host.server().store.table("ads").remove(0);
        for (JsonElement goods : Host.server().store.table("goods")) {
            goods.getAsJsonObject().addProperty("name", "新" + goods.getAsJsonObject().get("name").getAsString());
        }
        // Pulls the refresh layout, lets pending work settle, then waits until the list has
        // applied its adapter updates and laid out again.
        Host.refresh(((Activity) list.getContext()).findViewById(R.id.refresh_layout));
        Host.settle();
        Host.waitFor(() -> !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
        // The banner drops from 3 pages to 2.
        assertEquals(2, banner.getAdapter().getCount());
        String texts = Host.texts(list);
        assertTrue(texts, texts.contains("新清泉汽水 500ml\n2.60\n原价：3.00\n")); // specials
        assertTrue(texts, texts.contains("更多 ＞\n新香脆苏打饼干\n10.00\n")); // group buy
        assertTrue(texts, texts.contains("更多 ＞\n新清泉汽水 500ml\n2.00\n")); // seckill
        assertTrue(texts, texts.contains("更多 ＞\n新清泉橙汁 1L\n6.80\n")); // discount
        // After the refresh, the banner's first child still opens classify 103.
        opens(banner.getChildAt(0), "ClassifyInfoActivity", "id", "103");
    }

    /** Taps "url" and checks "url > screen > extra > value", or that "url" opens nothing. */
    private static void route(Consumer<WeiLunBoBean> tap, String... cases) {
        // Each case is split on " > ": part 0 is the url, part 1 the expected screen, and parts 2
        // and 3 an extra's name and value. A case with only a url expects nothing to be started.
        for (String route : cases) {
            String[] part = route.split(" > ");
            WeiLunBoBean bean = new WeiLunBoBean();
            bean.setUrl(part[0]);
            tap.accept(bean);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Trace: "/promotion/home > PromotionMealActivity" has 2 parts, so only the class is
            // checked, and the extra check compares null with null.
            assertEquals(route, part.length > 1 ? part[1] : null, intent == null ? null : className(intent));
            assertEquals(route, part.length > 2 ? part[3] : null, part.length > 2 ? intent.getStringExtra(part[2]) : null);
        }
    }

    /** Where a banner or ad (onItemClick) and a shop picture (onClickBusiness) lead, by the url's form; the web pages. */
    @Test
    public void bannerAndShopUrlsRouteByTheirForm() throws Exception {
        RecyclerView list = home();
        // The handlers are called on the fragment itself, found through the home activity's
        // fragment manager, so no view needs to carry the url.
        NewHomeFragment home = (NewHomeFragment) ((FragmentActivity) list.getContext()).getSupportFragmentManager()
                .findFragmentById(R.id.home_fragement);
        // A full http url to a server image, used as a page for the web screen to open.
        String page = Host.server().url() + "img/ad-banner-1.png";
        // Appended to a full url, this makes a case that expects the web screen with lunbo_url
        // equal to that url.
        String web = " > HomeLunBoWebViewActivity > lunbo_url > ";
        // Full urls, whether the server's or another host's, open the web screen. Paths go to the
        // listed screens with the query value as the extra, and the spaces around " /goods/?id=42
        // " still route. A blank url and /coupon/home start nothing.
        route(home::onItemClick, page + web + page, "https://a.example/goods/?id=7" + web + "https://a.example/goods/?id=7",
                " /goods/?id=42  > ClassifyInfoActivity > id > 42", "/business/?bid=12 > MerchantDetailsActivity > business_id > 12",
                "/promotion/?id=104 > CuXiaoInfoActivity > bpid > 104", "/promotion/home > PromotionMealActivity",
                "/groupon/?id=301 > GroupPurchaseInfoActivity > gropu_purchase_info_gpid > 301", "/groupon/home > GroupPurchaseActivity",
                "/seckill/?id=201 > SeckillInfoActivity > gropu_purchase_info_gpid > 201", "/seckill/home > SeckillActivity",
                "/discount/home > DiscountPrefectureActivity", "   ", "/coupon/home");
        // The shop picture handler takes fewer forms: a full url goes to the web screen, /cat/ to
        // the shop screen under cid, and /business/ under business_id; a goods path or an empty
        // url starts nothing.
        route(home::onClickBusiness, page + web + page, "/cat/?class=21 > MerchantDetailsActivity > cid > 21",
                "/business/?bid=11 > MerchantDetailsActivity > business_id > 11", "/goods/?id=42", "");

        WeiLunBoBean banner = new WeiLunBoBean();
        banner.setUrl(page);
        home.onItemClick(banner);
        Activity shown = Host.next();
        // The web screen loads the url it was given into its WebView.
        assertEquals(page, shadowOf((WebView) shown.findViewById(R.id.web_vw)).getLastLoadedUrl());
        // CuXiaoWebViewActivity gets both url extras and must load the CUXIAO_URL one, not
        // LUNBO_URL.
        shown = Host.start(new Intent(shown, CuXiaoWebViewActivity.class).putExtra(ConstantUtils.CUXIAO_URL, page + "?cuxiao")
                .putExtra(ConstantUtils.LUNBO_URL, page));
        assertEquals("the promotion page reads its own extra", page + "?cuxiao", shadowOf((WebView) shown.findViewById(R.id.web_vw)).getLastLoadedUrl());
    }

    @Test
    public void theShopsZoneListsTheSuppliersAndOpensOne() throws Exception {
        // The first more link leads to the shops zone.
        cells(home(), HomeTitleAdapter.class).get(0).findViewById(R.id.tv_more).performClick();
        Activity zone = Host.next();
        assertEquals(ShangjiazhuanquMoreActivity.class, zone.getClass());
        ListView rows = zone.findViewById(R.id.goods_listview);
        // Waits for both suppliers before reading the rows.
        Host.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("鲜达食品批发\n营业时间 08:00-20:00\n销售：\n饮料、零食\n起订：\n100\n包邮金额：300.0\n运费：10\n",
                Host.texts(rows.getChildAt(0)));
        // Clicking row 1 as a list item opens shop 12, the second supplier.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent shop = Host.opened();
        assertEquals("MerchantDetailsActivity:12", className(shop) + ":" + shop.getStringExtra("business_id"));
    }
}
