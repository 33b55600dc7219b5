/*
 * Builds the home screen as one RecyclerView whose rows come from a chain of vlayout sub-adapters,
 * each with its own layout helper. The chain is: banner, function grid, then five titled sections
 * for businesses, sales ads plus sales, discount ads plus discounts, full-cut and coupons.
 * initView wires the list, registers every section in on-screen order and calls getData, which
 * fires five presenter requests. The presenter answers through the IHomeView callbacks, each
 * filling the matching adapter. Pull-to-refresh reruns getData, and item clicks from the adapters
 * become Intents for web, detail or list screens.
 */
package so.sao.android.ordergoods.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.classify.ClassifyInfoActivity;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.discountpromotion.DiscountPrefectureActivity;
import so.sao.android.ordergoods.discountpromotion.PromotionMealActivity;
import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.fullcut.FullCutListActivity;
import so.sao.android.ordergoods.fullcut.FullInfoActivity;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.home.AlwaysBuyListActivity;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.home.HomeLunBoWebViewActivity;
import so.sao.android.ordergoods.home.YouHuiInfoActivity;
import so.sao.android.ordergoods.home.adapter.DiscountAdapter;
import so.sao.android.ordergoods.home.adapter.FullCutPagerAdapter;
import so.sao.android.ordergoods.home.adapter.GridFunctionAdapter;
import so.sao.android.ordergoods.home.adapter.HomeAdsAdapter;
import so.sao.android.ordergoods.home.adapter.HomeBusinessAdpater;
import so.sao.android.ordergoods.home.adapter.HomeCouponAdapter;
import so.sao.android.ordergoods.home.adapter.HomeDisocuntAdapter;
import so.sao.android.ordergoods.home.adapter.HomeFullCutAdapter;
import so.sao.android.ordergoods.home.adapter.HomeSalesAdapter;
import so.sao.android.ordergoods.home.adapter.HomeTitleAdapter;
import so.sao.android.ordergoods.home.adapter.LinearCarouselAdpter;
import so.sao.android.ordergoods.home.adapter.SalesAdapter;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.HomeBean;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.home.contact.HomeContact;
import so.sao.android.ordergoods.home.listener.OnItemClickAdsListener;
import so.sao.android.ordergoods.home.presenter.HomePresenter;
import so.sao.android.ordergoods.search.SearchActivity;
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;
import so.sao.android.ordergoods.ticketcenter.TicketCenterActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 主页
 */
public class NHomeFragment extends BaseFragment implements OnItemClickAdsListener, View.OnClickListener, GridFunctionAdapter.OnFunctionListener,
        HomeTitleAdapter.OnClickHomeTitleListener, HomeCouponAdapter.OnClickCouponListener, HomeBusinessAdpater.OnClickBusinessLisenter,
        FullCutPagerAdapter.OnClickFullListener, SalesAdapter.OnClickSalesListener, DiscountAdapter.OnClickDiscountListener
        , SwipeRefreshLayout.OnRefreshListener, HomeContact.IHomeView {

    /**
     * Comma-separated position keys sent in one ad request together with the user id. The results
     * come back through the separate banner, business and ad callbacks below.
     */
    private static final String POSITIONS = "weib2b_index_foucs,wxb2b_index_promotion,homepage_discount,wxb2b_index_business";

    private TextView tv_search;
    private RecyclerView recy_data;
    private SwipeRefreshLayout refresh_layout;
    // layoutManager
    private VirtualLayoutManager layoutManager;
    // banner轮播图适配器
    private LinearCarouselAdpter carouselAdpter;
    // 商家
    private HomeBusinessAdpater businessAdpater;
    // 限时特卖广告
    private HomeAdsAdapter salesAdsAdpter;
    private HomeSalesAdapter salesAdapter;
    // 热门折扣广告
    private HomeAdsAdapter disAdsAdapter;
    private HomeDisocuntAdapter disocuntAdapter;
    // 满减
    private HomeFullCutAdapter fullCutAdapter;
    // 领劵
    private HomeCouponAdapter couponAdapter;

    /**
     * Concatenates all sub-adapters; the order of addAdapter calls is the top-to-bottom order on
     * screen.
     */
    private DelegateAdapter delegateAdapter;
    private HomeContact.IHomePresenter presenter;
    // 键token
    private String apptoken;

    /**
     * Shared by the list and the full-cut adapter, which receives it in setFullCutHelper.
     */
    private RecyclerView.RecycledViewPool viewPool;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_n_home;
    }

    @Override
    public void initView(View view) {
        // Read once here, and getAppToken returns only this cached value; the field is assigned
        // nowhere else.
        apptoken = PreferenceUtils.getInstance().getAppToken();
        // Must exist before getData runs at the end of initView, since every request goes through
        // it. The fragment passes itself so results arrive in the onSuccess and onError callbacks.
        presenter = new HomePresenter(this);

        tv_search = view.findViewById(R.id.tv_search);
        recy_data = view.findViewById(R.id.recy_data);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        refresh_layout.setColorSchemeResources(R.color.yellow, R.color.home_youhuijihe_textcolor, R.color.colorAccent);
        refresh_layout.setOnRefreshListener(this);
        tv_search.setOnClickListener(this);

        // 添加RecyclerView layoutManager
        layoutManager = new VirtualLayoutManager(activity);
        recy_data.setLayoutManager(layoutManager);
        // 设置缓存池
        viewPool = new RecyclerView.RecycledViewPool();
        // Per-view-type caps on recycled views: types 2, 5 and 6 keep up to 10, type 7 up to 6,
        // and types 0, 1, 3 and 4 up to 2. Which number a section's rows use is decided by the
        // sub-adapters.
        viewPool.setMaxRecycledViews(0, 2);
        viewPool.setMaxRecycledViews(1, 2);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(3, 2);
        viewPool.setMaxRecycledViews(4, 2);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 10);
        viewPool.setMaxRecycledViews(7, 6);

        recy_data.setRecycledViewPool(viewPool);

        // 初始化delegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recy_data.setAdapter(delegateAdapter);

        // Runs after delegateAdapter exists because every set*Helper calls addAdapter on it. It
        // also runs before getData so that no callback finds a null adapter field.
        initLayoutHelper();
        // 获取首页数据
        getData();
    }


    /**
     * 获取数据
     */
    private void getData() {
        // 获取广告
        presenter.getAdData(PreferenceUtils.getInstance().getUid(), POSITIONS);
        // 获取领券功能
        presenter.getDisCollection(1);
        // 获取特卖数据
        presenter.getSalesData("");
        // 获取热门
        presenter.getDiscountData();
        // 满减
        presenter.getFullcutData();
    }

    // 初始化布局
    private void initLayoutHelper() {
        // The call order below fixes the screen order. Each setTitleHelper call adds a separate
        // title adapter, and its number 0 to 4 tells HomeTitleAdapter which heading it heads.
        setBannerHelper();
        setFunctionHelper();
        // 为了对每个标题进行区分
        setTitleHelper(0);
        setBusinessHelper();

        setTitleHelper(1);
        setSalesAdsHelper();
        setSalesHelper();

        setTitleHelper(2);
        setDisAdsHelper();
        setDisHelper();

        setTitleHelper(3);
        setFullCutHelper();

        setTitleHelper(4);
        setCouponHelper();
    }

    /**
     * 轮播图布局
     */
    private void setBannerHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // 宽高比例
        helper.setAspectRatio(2.68f);
        // An aspect ratio is width over height, so on a 1080 px wide list the banner row is about
        // 1080 / 2.68 ≈ 403 px tall.
        carouselAdpter = new LinearCarouselAdpter(activity, helper);
        carouselAdpter.setOnItemClickAdsListener(this);
        delegateAdapter.addAdapter(carouselAdpter);
    }

    /**
     * 功能图标布局
     */
    private void setFunctionHelper() {
        // Four columns. initFuntionData returns eight entries, so the grid shows two rows of four.
        GridLayoutHelper helper = new GridLayoutHelper(4);
        // 背景颜色
        helper.setBgColor(Color.WHITE);
        // 加入padding，让其和下一个item分开
        helper.setPaddingBottom(30);
        // Unlike the other sections, this grid's data is local and bound at once rather than
        // fetched.
        GridFunctionAdapter adapter = new GridFunctionAdapter(activity, helper);
        adapter.setOnFunctionListener(this);
        delegateAdapter.addAdapter(adapter);

        // 绑定Data
        adapter.setData(initFuntionData());
    }

    /**
     * 标题布局
     */
    private void setTitleHelper(int type) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Opaque light grey background. The 8.52 ratio makes each title about 1080 / 8.52 ≈ 127 px
        // tall on a 1080 px wide list.
        helper.setBgColor(0xfff0f0f1);
        helper.setAspectRatio(8.52f);
        HomeTitleAdapter adapter = new HomeTitleAdapter(activity, helper, type);
        adapter.setOnClickHomeTitleListener(this);
        delegateAdapter.addAdapter(adapter);
    }

    /**
     * 商家布局
     */
    private void setBusinessHelper() {
        // Three columns separated by 20 px gaps, with 20 px margins on every side of the block.
        GridLayoutHelper helper = new GridLayoutHelper(3);
        helper.setBgColor(0xffffff);
        helper.setAspectRatio(5.6f);
        helper.setMargin(20, 20, 20, 20);
        helper.setVGap(20);
        helper.setHGap(20);
        // 是否自动填充空格
        helper.setAutoExpand(false);

        // Starts empty; onSuccessBusiness supplies its items later.
        businessAdpater = new HomeBusinessAdpater(activity, helper);
        businessAdpater.setOnClickBusinessLisenter(this);
        delegateAdapter.addAdapter(businessAdpater);
    }

    /**
     * 限时特卖广告布局
     */
    private void setSalesAdsHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // 宽高比例
        helper.setAspectRatio(2.68f);
        // Reuses the banner's 2.68 ratio and routes clicks to the same onItemClick as the banner.
        salesAdsAdpter = new HomeAdsAdapter(activity, helper);
        salesAdsAdpter.setOnItemClickAdsListener(this);
        delegateAdapter.addAdapter(salesAdsAdpter);
    }

    /**
     * 限时特卖
     */
    private void setSalesHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(0xffffffff);
        // No aspect ratio, so the row height comes from the item layouts.
        salesAdapter = new HomeSalesAdapter(activity, helper);
        salesAdapter.setOnClickSalesListener(this);
        delegateAdapter.addAdapter(salesAdapter);
    }

    /**
     * 热门折扣广告
     */
    private void setDisAdsHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Wider strip than the sales ad, e.g. 1080 / 3.125 ≈ 346 px tall.
        helper.setAspectRatio(3.125f);
        disAdsAdapter = new HomeAdsAdapter(activity, helper);
        disAdsAdapter.setOnItemClickAdsListener(this);
        delegateAdapter.addAdapter(disAdsAdapter);
    }

    /**
     * 热门折扣
     */
    private void setDisHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(0xffffffff);
        disocuntAdapter = new HomeDisocuntAdapter(activity, helper);
        disocuntAdapter.setOnClickDiscountListener(this);
        delegateAdapter.addAdapter(disocuntAdapter);
    }

    /**
     * 满减布局
     */
    private void setFullCutHelper() {
        // Gets no background or ratio here. onSuccessFullcut styles this helper only once
        // non-empty data arrives, so an empty section stays unstyled.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // Receives the shared pool, so views it creates can be recycled across the whole list.
        fullCutAdapter = new HomeFullCutAdapter(activity, layoutHelper, viewPool);
        fullCutAdapter.setOnClickFullListener(this);
        delegateAdapter.addAdapter(fullCutAdapter);
    }

    /**
     * 领券布局 优惠券集合
     */
    private void setCouponHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // About 1080 / 2.59 ≈ 417 px tall on a 1080 px wide list.
        helper.setAspectRatio(2.59f);
        couponAdapter = new HomeCouponAdapter(activity, helper);
        couponAdapter.setOnClickCouponListener(this);
        delegateAdapter.addAdapter(couponAdapter);
    }

    /**
     * Shared by the banner and both ad adapters. The Intent is built first but started only when
     * the URL is non-empty; otherwise the click does nothing.
     */
    @Override
    public void onItemClick(WeiLunBoBean bean) {
        Intent intent = new Intent(activity, HomeLunBoWebViewActivity.class);
        String url = bean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra(ConstantUtils.LUNBO_URL, url);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_search registers this listener in the code shown.
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
        }
    }

    /**
     * The presenter's way to read the token cached in initView.
     */
    @Override
    public String getAppToken() {
        return apptoken;
    }

    /**
     * Any failing request stops the refresh spinner and shows its message. Sections already filled
     * keep their old data.
     */
    @Override
    public void onError(String msg) {
        finshRefresh();
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    /**
     * Of the success callbacks, only this one ends the refresh spinner. The other sections update
     * without touching it.
     */
    @Override
    public void onSuccessBanner(List<WeiLunBoBean> data) {
        finshRefresh();
        carouselAdpter.setData(data);
    }

    @Override
    public void onSuccessBusiness(List<WeiLunBoBean> data) {
        // These setters hand each result list to its adapter; whatever a list holds, including
        // empty, goes straight through.
        businessAdpater.setData(data);
    }

    @Override
    public void onSuccessSalesAds(List<WeiLunBoBean> data) {
        salesAdsAdpter.setData(data);
    }

    @Override
    public void onSuccessDiscountAds(List<WeiLunBoBean> data) {
        disAdsAdapter.setData(data);
    }

    @Override
    public void onSuccessDisCollecion(List<YouhuijiheBean> data) {
        couponAdapter.setData(data);
    }

    @Override
    public void onSuccessSales(List<CuxiaoBean> data) {
        salesAdapter.setData(data);
    }

    @Override
    public void onSuccessDiscount(List<GoodsBean> data) {
        disocuntAdapter.setData(data);
    }

    @Override
    public void onSuccessFullcut(List<FullCutBean> data) {
        // A null or empty result changes nothing, so a refresh that returns no offers keeps the
        // previous items on screen.
        if (data != null && data.size() != 0) {
            // Fetches the helper the adapter was built with; the cast matches the
            // LinearLayoutHelper created in setFullCutHelper.
            LinearLayoutHelper helper = (LinearLayoutHelper) fullCutAdapter.onCreateLayoutHelper();
            helper.setBgColor(0xffffffff);
            helper.setAspectRatio(3.9f);
            // Styling is applied before setData so the rows are laid out with the white
            // background, 3.9 ratio and 25 px top and bottom padding.
            helper.setPadding(0,25,0,25);
            fullCutAdapter.setData(data);
        }
    }

    /**
     * The four callbacks from here on are part of the shared view contract, but this screen has no
     * group-purchase or seckill section to fill.
     */
    @Override
    public void onSuccessGroupPurchase(List<GroupPurchaseBean> data) {
        // 不处理
    }

    @Override
    public void onSuccessSeckill(List<CurrentSeckillBean> data) {
        // 不处理
    }

    @Override
    public void onSuccessGroupPurchaseAds(List<WeiLunBoBean> data) {
        // 不处理
    }

    @Override
    public void onSuccessSeckillAds(List<WeiLunBoBean> data) {
        // 不处理
    }

    /**
     * The two entries built with a null class show the R.string.qidai toast. Every other entry
     * opens its class, and the type extra tells PromotionMealActivity which of its two entries (1
     * or 2) was tapped.
     */
    @Override
    public void onClickFunction(HomeBean bean) {
        if (bean.cls == null) {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.qidai));
        } else {
            Intent intent = new Intent(activity, bean.cls);
            intent.putExtra("type", bean.type);
            startActivity(intent);
        }
    }

    /**
     * Called from the title adapters. A null class means the title has no target, and the tap is
     * ignored.
     */
    @Override
    public void onClickMore(Class<?> cls) {
        if (cls != null) {
            Intent intent = new Intent(activity, cls);
            startActivity(intent);
        }
    }

    /**
     * Only the coupon's aid is passed; YouHuiInfoActivity loads the rest.
     */
    @Override
    public void onClickCoupon(YouhuijiheBean bean) {
        Intent intent = new Intent(activity, YouHuiInfoActivity.class);
        intent.putExtra("aid", bean.getAid());
        startActivity(intent);
    }

    @Override
    public void onClickBusiness(WeiLunBoBean bean) {
        String urlstring = bean.getUrl() == null ? "" : bean.getUrl().trim(); // 按url前缀分别跳转：http、/cat、/bus
        if (!TextUtils.isEmpty(urlstring)) {
            // Takes the first four characters, or the whole string if it is shorter, so a value
            // such as "htt" matches no branch and is ignored.
            String head_str = urlstring.length() < 4 ? urlstring : urlstring.substring(0, 4);
            if (head_str.equals("http")) {
                Intent intent = new Intent(activity, HomeLunBoWebViewActivity.class);
                intent.putExtra(ConstantUtils.LUNBO_URL, urlstring);
                startActivity(intent);
            } else if (head_str.equals("/cat")) {
                // Expects at least 12 characters; substring throws otherwise. For example, a
                // 20-character URL starting with "/cat" passes characters 12 through 19 as cid.
                String cid = urlstring.substring(12, urlstring.length());
                Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
            } else if (head_str.equals("/bus")) {
                // Same scheme with a 15-character prefix; the remainder is sent as business_id to
                // the same MerchantDetailsActivity.
                String bid = urlstring.substring(15, urlstring.length());
                Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                intent.putExtra("business_id", bid);
                startActivity(intent);
            }
        }
    }

    /**
     * 配置功能list
     */
    private List<HomeBean> initFuntionData() {
        // List order is grid order, four per row. Entries 1 and 4 carry no class, and only the two
        // PromotionMealActivity entries set type.
        List<HomeBean> list = new ArrayList<>();
        HomeBean bean;
        String tuangou = activity.getString(R.string.tuangou);
        bean = new HomeBean(null, R.mipmap.ic_home_fun1_1, tuangou);
        list.add(bean);
        Class<TicketCenterActivity> cls = TicketCenterActivity.class;
        String lingquan = activity.getString(R.string.lingquan);
        bean = new HomeBean(cls, R.mipmap.home_midbar_coupon, lingquan);
        list.add(bean);
        Class<AlwaysBuyListActivity> alwaysBuyListActivityClass = AlwaysBuyListActivity.class;
        String commonbuy = activity.getString(R.string.commonbuy);
        bean = new HomeBean(alwaysBuyListActivityClass, R.mipmap.home_midbar_oftenbuy, commonbuy);
        list.add(bean);
        String miaosha = activity.getString(R.string.miaosha);
        bean = new HomeBean(null, R.mipmap.ic_home_fun4_4, miaosha);
        list.add(bean);

        Class<PromotionMealActivity> promotionMealActivityClass = PromotionMealActivity.class;
        String tejia = activity.getString(R.string.tejia);
        bean = new HomeBean(promotionMealActivityClass, R.mipmap.home_midbar_sale, tejia);
        bean.type = 1;
        list.add(bean);
        Class<PromotionMealActivity> mealActivityClass = PromotionMealActivity.class;
        String meal = activity.getString(R.string.meal);
        bean = new HomeBean(mealActivityClass, R.mipmap.home_midbar_taocan, meal);
        bean.type = 2;
        list.add(bean);
        Class<DiscountPrefectureActivity> discountPrefectureActivityClass = DiscountPrefectureActivity.class;
        String discount = activity.getString(R.string.discount);
        bean = new HomeBean(discountPrefectureActivityClass, R.mipmap.home_midbar_discount, discount);
        list.add(bean);
        Class<FullCutListActivity> fullCutListActivityClass = FullCutListActivity.class;
        String manjian = activity.getString(R.string.manjian);
        bean = new HomeBean(fullCutListActivityClass, R.mipmap.home_midbar_fullcut, manjian);
        list.add(bean);
        return list;
    }

    /**
     * Sends only the aid; FullInfoActivity is started through the host activity.
     */
    @Override
    public void onClickFull(FullCutBean bean) {
        Intent intent = new Intent(activity, FullInfoActivity.class);
        intent.putExtra(ConstantUtils.AID, bean.getAid());
        activity.startActivity(intent);
    }

    /**
     * The good id travels as bpid, alongside the business name as shoppingname.
     */
    @Override
    public void onClickSales(CuxiaoBean bean) {
        Intent intent = new Intent(activity, CuXiaoInfoActivity.class);
        intent.putExtra("bpid", bean.getGood_id());
        intent.putExtra("shoppingname", bean.getGood_bussiness_name());
        startActivity(intent);
    }

    @Override
    public void onClickDiscount(GoodsBean bean) {
        // Same good fields as onClickSales, but the id goes under the key "id" to
        // ClassifyInfoActivity.
        Intent intent = new Intent(activity, ClassifyInfoActivity.class);
        intent.putExtra("shoppingname", bean.getGood_bussiness_name());
        intent.putExtra("id", bean.getGood_id());
        activity.startActivity(intent);
    }

    /**
     * Reissues all five requests; each section is replaced as its response arrives.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    private void finshRefresh() {
        // The guard lets both onSuccessBanner and onError call this freely, even when no refresh
        // is in progress.
        if (refresh_layout.isRefreshing()) {
            refresh_layout.setRefreshing(false);
        }
    }

}
