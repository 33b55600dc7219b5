package so.sao.android.ordergoods.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.sao.android.ordergoods.home.Taps.cells;
import static so.sao.android.ordergoods.home.Taps.className;
import static so.sao.android.ordergoods.home.Taps.opened;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.adapter.GridFunctionAdapter;
import so.sao.android.ordergoods.home.adapter.HomeAdsAdapter;
import so.sao.android.ordergoods.home.adapter.HomeBusinessAdpater;
import so.sao.android.ordergoods.home.adapter.HomeCouponAdapter;
import so.sao.android.ordergoods.home.adapter.HomeSalesAdapter;
import so.sao.android.ordergoods.home.adapter.HomeTitleAdapter;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.fragment.NewHomeFragment;
import so.sao.android.ordergoods.utils.ConstantUtils;
import standin.Host;

/** The home tab: its sections filled from the stand-in, and where each tap leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeTabTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    @Test
    public void sectionsShowTheServersDataAndEachTapOpensItsScreen() throws Exception {
        Activity home = Host.login();
        RecyclerView list = home.findViewById(R.id.recy_data);
        Host.waitFor(() -> Host.texts(list).contains("饮料节领券") && Host.texts(list).contains("香脆苏打饼干"));
        String texts = Host.texts(list);
        assertTrue(texts, texts.startsWith("团购\n领券\n常购清单\n秒杀\n特价\n套餐\n折扣\n满减\n更多 ＞\n"));
        assertTrue(texts, texts.contains("清泉汽水 500ml\n2.60\n原价：3.00\n清泉柠檬汽水 500ml\n2.90\n原价：3.20\n香脆苏打饼干\n10.80\n"));
        assertTrue("only running offers", texts.endsWith("饮料节领券\n"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        home.findViewById(R.id.tv_search).performClick();
        assertEquals("SearchActivity", className(opened()));

        ViewPager banner = (ViewPager) ((ViewGroup) list.findViewById(R.id.item_home_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("the banner turns by itself", 1, banner.getCurrentItem());
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        Intent goods = opened();
        assertEquals("ClassifyInfoActivity", className(goods));
        assertEquals("103", goods.getStringExtra("id"));

        List<View> shops = cells(list, HomeBusinessAdpater.class);
        assertEquals(2, shops.size());
        shops.get(1).performClick();
        Intent shop = opened();
        assertEquals("MerchantDetailsActivity", className(shop));
        assertEquals("12", shop.getStringExtra("business_id"));

        String[] adsOpen = {"GroupPurchaseInfoActivity", "SeckillActivity", "PromotionMealActivity", "DiscountPrefectureActivity"};
        List<View> ads = cells(list, HomeAdsAdapter.class);
        assertEquals(adsOpen.length, ads.size());
        for (int i = 0; i < ads.size(); i++) {
            ads.get(i).performClick();
            assertEquals(adsOpen[i], className(opened()));
        }

        RecyclerView sales = cells(list, HomeSalesAdapter.class).get(0).findViewById(R.id.item_sales_data);
        sales.getChildAt(2).performClick();
        Intent sale = opened();
        assertEquals("CuXiaoInfoActivity", className(sale));
        assertEquals("104", sale.getStringExtra("bpid"));
        assertEquals("鲜达食品批发", sale.getStringExtra("shoppingname"));

        cells(list, HomeCouponAdapter.class).get(0).performClick();
        Intent offer = opened();
        assertEquals("YouHuiInfoActivity", className(offer));
        assertEquals("501", offer.getStringExtra("aid"));

        String[] moreOpen = {"ShangjiazhuanquMoreActivity", "GroupPurchaseActivity", "SeckillActivity", "PromotionMealActivity",
                "DiscountPrefectureActivity", "FullCutListActivity", "YouHuiHeJiActivity"};
        List<View> titles = cells(list, HomeTitleAdapter.class);
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).findViewById(R.id.tv_more).performClick();
            assertEquals(moreOpen[i], className(opened()));
        }

        String[] gridOpen = {"GroupPurchaseActivity", "TicketCenterActivity", "AlwaysBuyListActivity", "SeckillActivity",
                "PromotionMealActivity", "PromotionMealActivity", "DiscountPrefectureActivity", "FullCutListActivity"};
        List<View> grid = cells(list, GridFunctionAdapter.class);
        for (int i = 0; i < grid.size(); i++) {
            grid.get(i).performClick();
            Intent function = opened();
            assertEquals(gridOpen[i], className(function));
            assertEquals(i == 4 ? 1 : i == 5 ? 2 : 0, function.getIntExtra("type", -1));
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static WeiLunBoBean url(String url) {
        WeiLunBoBean bean = new WeiLunBoBean();
        bean.setUrl(url);
        return bean;
    }

    /** Where a tap on a banner or ad (onItemClick) and on a shop picture (onClickBusiness) leads, by the url's form. */
    @Test
    public void bannerAndShopUrlsRouteByTheirForm() throws Exception {
        Activity home = Host.login();
        NewHomeFragment fragment = (NewHomeFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.home_fragement);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String page = Host.server().url() + "img/ad-banner-1.png";
        String[][] banners = {
                {page, "HomeLunBoWebViewActivity", ConstantUtils.LUNBO_URL, page},
                {"https://shop.example/goods/?id=7", "HomeLunBoWebViewActivity", ConstantUtils.LUNBO_URL, "https://shop.example/goods/?id=7"},
                {" /goods/?id=42 ", "ClassifyInfoActivity", "id", "42"},
                {"/business/?bid=12", "MerchantDetailsActivity", "business_id", "12"},
                {"/promotion/?id=104", "CuXiaoInfoActivity", "bpid", "104"},
                {"/promotion/home", "PromotionMealActivity", null, null},
                {"/groupon/?id=301", "GroupPurchaseInfoActivity", ConstantUtils.GROUP_PURCHASE_INFO_ID, "301"},
                {"/groupon/home", "GroupPurchaseActivity", null, null},
                {"/seckill/?id=201", "SeckillInfoActivity", ConstantUtils.GROUP_PURCHASE_INFO_ID, "201"},
                {"/seckill/home", "SeckillActivity", null, null},
                {"/discount/home", "DiscountPrefectureActivity", null, null}};
        for (String[] banner : banners) {
            fragment.onItemClick(url(banner[0]));
            Intent intent = opened();
            assertEquals(banner[0], banner[1], className(intent));
            if (banner[2] != null) {
                assertEquals(banner[0], banner[3], intent.getStringExtra(banner[2]));
            }
        }
        fragment.onItemClick(url("   "));
        fragment.onItemClick(url("/coupon/home"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        String[][] shops = {
                {page, "HomeLunBoWebViewActivity", ConstantUtils.LUNBO_URL, page},
                {"/cat/?class=21", "MerchantDetailsActivity", "cid", "21"},
                {"/business/?bid=11", "MerchantDetailsActivity", "business_id", "11"}};
        for (String[] shop : shops) {
            fragment.onClickBusiness(url(shop[0]));
            Intent intent = opened();
            assertEquals(shop[0], shop[1], className(intent));
            assertEquals(shop[0], shop[3], intent.getStringExtra(shop[2]));
        }
        fragment.onClickBusiness(url("/goods/?id=42"));
        fragment.onClickBusiness(url(""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        fragment.onItemClick(url(page));
        Activity web = Host.next();
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.web_vw)).getLastLoadedUrl());
    }
}
