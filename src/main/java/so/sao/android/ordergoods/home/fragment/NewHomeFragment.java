/*
 * Builds the home screen as one RecyclerView whose vlayout DelegateAdapter stacks a banner, a
 * function grid, section titles, ad strips and promotion lists, then routes taps on them to detail
 * or list screens. initView has to run first: it creates the presenter, layout manager, shared
 * view pool and delegate adapter, registers every sub-adapter, and only then calls getData. Each
 * presenter callback passes its list to the sub-adapter created earlier and stops the
 * pull-to-refresh spinner. A pull-to-refresh repeats the same requests, and scrolling switches the
 * top bar between a transparent and a white look.
 */
package so.sao.android.ordergoods.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutViewFactory;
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
import so.sao.android.ordergoods.grouppurchase.GroupPurchaseActivity;
import so.sao.android.ordergoods.grouppurchase.GroupPurchaseInfoActivity;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.home.AlwaysBuyListActivity;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.home.HomeLunBoWebViewActivity;
import so.sao.android.ordergoods.home.YouHuiInfoActivity;
import so.sao.android.ordergoods.home.adapter.DiscountAdapter;
import so.sao.android.ordergoods.home.adapter.FullCutPagerAdapter;
import so.sao.android.ordergoods.home.adapter.GridFunctionAdapter;
import so.sao.android.ordergoods.home.adapter.GroupPurchaseAdapter;
import so.sao.android.ordergoods.home.adapter.HomeAdsAdapter;
import so.sao.android.ordergoods.home.adapter.HomeBusinessAdpater;
import so.sao.android.ordergoods.home.adapter.HomeCouponAdapter;
import so.sao.android.ordergoods.home.adapter.HomeDisocuntAdapter;
import so.sao.android.ordergoods.home.adapter.HomeFullCutAdapter;
import so.sao.android.ordergoods.home.adapter.HomeGroupPurchaseAdapter;
import so.sao.android.ordergoods.home.adapter.HomeSalesAdapter;
import so.sao.android.ordergoods.home.adapter.HomeSeckillAdapter;
import so.sao.android.ordergoods.home.adapter.HomeTitleAdapter;
import so.sao.android.ordergoods.home.adapter.LinearCarouselAdpter;
import so.sao.android.ordergoods.home.adapter.SalesAdapter;
import so.sao.android.ordergoods.home.adapter.SeckillAdapter;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.HomeBean;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.home.contact.HomeContact;
import so.sao.android.ordergoods.home.listener.OnItemClickAdsListener;
import so.sao.android.ordergoods.home.presenter.HomePresenter;
import so.sao.android.ordergoods.search.SearchActivity;
import so.sao.android.ordergoods.seckill.SeckillActivity;
import so.sao.android.ordergoods.seckill.SeckillInfoActivity;
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;
import so.sao.android.ordergoods.ticketcenter.TicketCenterActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * The fragment is the listener for every sub-adapter and the presenter's view, so every data
 * callback and every click on the page comes back to this one object.
 */
public class NewHomeFragment extends BaseFragment implements OnItemClickAdsListener, View.OnClickListener,
        GridFunctionAdapter.OnFunctionListener, HomeTitleAdapter.OnClickHomeTitleListener,
        HomeCouponAdapter.OnClickCouponListener, HomeBusinessAdpater.OnClickBusinessLisenter, FullCutPagerAdapter.OnClickFullListener,
        SalesAdapter.OnClickSalesListener, DiscountAdapter.OnClickDiscountListener, SwipeRefreshLayout.OnRefreshListener, HomeContact.IHomeView, GroupPurchaseAdapter.onClickGroupPurchaseListener, SeckillAdapter.onClickSeckillListener {

    //比例 2.142:1
    private static final float BANNER_PICTURE_RATIO = 2.142f;
    //比例 3.125:1
    private static final float AD_PICTURE_RATIO = 3.125f;

    //广告位 key position
    private static final String POSITIONS = "weib2b_index_foucs,wxb2b_index_promotion,homepage_discount," +
            "wxb2b_index_business,wxb2b_index_group_purchase,wxb2b_index_seckill";

    /**
     * Read once in initView and returned as is by getAppToken, so the presenter sees the token
     * from when the view was built.
     */
    private String apptoken;//用户的身份标识
    private HomeContact.IHomePresenter presenter;
    private LinearLayout mHomeTop;
    private TextView tv_search;
    private RecyclerView recy_data;
    private SwipeRefreshLayout refresh_layout;

    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;//公用的RecycledView缓存池
    /**
     * Sub-adapters appear on screen in the order addAdapter is called on this adapter, so the call
     * order in initLayoutHelper is the page order.
     */
    private DelegateAdapter delegateAdapter;

    /**
     * These adapter fields stay null until initLayoutHelper runs; the onSuccess callbacks write
     * into them, which is why getData runs after initLayoutHelper.
     */
    private LinearCarouselAdpter carouselAdpter;//轮播图

    private HomeBusinessAdpater businessAdpater;//商家优惠
    private HomeAdsAdapter businessAdAdapter;//商家广告
    private HomeAdsAdapter groupPurchaseAdAdapter;//广告 加载团购之前

    private HomeSeckillAdapter homeSeckillAdapter;//秒杀
    private HomeAdsAdapter seckillAdAdapter;//广告 加载秒杀之前

    private HomeGroupPurchaseAdapter groupPurchaseAdapter;//团购
    private HomeAdsAdapter salesAdsAdpter;//广告 加载限时特卖之前

    private HomeSalesAdapter salesAdapter;//限时特卖

    private HomeAdsAdapter disAdsAdapter;//广告 加载折扣优惠之前

    private HomeFullCutAdapter fullCutAdapter;//满减活动

    private HomeDisocuntAdapter disocuntAdapter;//折扣优惠

    private HomeCouponAdapter couponAdapter;//优惠集合


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * The order of steps matters: the delegate adapter must be attached before sub-adapters are
     * added, and every adapter field must exist before getData starts requests whose callbacks use
     * them.
     */
    @Override
    public void initView(View view) {
        //1.初始化apptoken
        apptoken = PreferenceUtils.getInstance().getAppToken();

        presenter = new HomePresenter(this);

        tv_search = view.findViewById(R.id.tv_search);
        recy_data = view.findViewById(R.id.recy_data);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        // These three colours take turns in the spinning refresh indicator.
        refresh_layout.setColorSchemeResources(R.color.yellow, R.color.home_youhuijihe_textcolor, R.color.colorAccent);
        mHomeTop = view.findViewById(R.id.layout_home_top);

        refresh_layout.setOnRefreshListener(this);

        tv_search.setOnClickListener(this);


        //2.设置默认的layoutManager
        layoutManager = new VirtualLayoutManager(activity);
        //将layoutManager添加到recycleView
        recy_data.setLayoutManager(layoutManager);
        //设置布局背景视图的生成方式
        layoutManager.setLayoutViewFactory(new LayoutViewFactory() {
            @NonNull
            @Override
            public View generateLayoutView(@NonNull Context context) {
                return new LinearLayout(context);
            }
        });
        //各类型视图的最大缓存数
        viewPool = new RecyclerView.RecycledViewPool();
        // Caps how many detached views of each view type id the pool keeps; type 2 keeps up to 10
        // and types 0, 1 and 3 only 2, while any type not listed here keeps the pool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 2);
        viewPool.setMaxRecycledViews(1, 2);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(3, 2);
        viewPool.setMaxRecycledViews(4, 8);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 10);
        viewPool.setMaxRecycledViews(7, 6);
        viewPool.setMaxRecycledViews(8, 10);

        // The same pool is also handed to the full-cut adapter in setFullCutHelper.
        recy_data.setRecycledViewPool(viewPool);

        //3.创建DelegateAdapter,创建完成后将DelegateAdapter添加到recycleView中，不要忘记绑定该适配器
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recy_data.setAdapter(delegateAdapter);

        //4.设置滚动监听
        setReclerViewScrollLisenter();

        initLayoutHelper();//设置LayoutHelper
        getData();
    }


    private void setReclerViewScrollLisenter() {
        // The listener restyles the top bar while the user scrolls so that the search box stays
        // readable over the list.
        recy_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取列表中第一个视图显示的位置
                int position = layoutManager.findFirstVisibleItemPosition();


                // While the banner is still the first visible item, the bar stays fully
                // transparent (colour 0) over the image. Once any later item is on top, the bar
                // turns white and the search box turns grey.
                if (position == 0) {
                    mHomeTop.setBackgroundColor(0);
                    tv_search.setBackgroundResource(R.drawable.home_edit_background);
                } else {
                    mHomeTop.setBackgroundColor(Color.WHITE);
                    tv_search.setBackgroundResource(R.drawable.home_edit_gray);

                }

            }
        });
    }

    /**
     * Sends seven independent requests. Each answer returns through its own onSuccess method, or
     * through onError, in whatever order it arrives, so no section waits for another.
     */
    private void getData() {
        // One ad request covers every position key listed in POSITIONS and is sent with the user
        // id.
        presenter.getAdData(PreferenceUtils.getInstance().getUid(), POSITIONS);
        presenter.getDisCollection(1);//优惠集合
        presenter.getSalesData("");
        presenter.getDiscountData();
        presenter.getFullcutData();
        presenter.getGroupPurchaseData();
        presenter.getSeckillData();

    }


    //设置LayoutHelper
    private void initLayoutHelper() {

        //轮播图
        setBannerHelper();

        //更多功能
        setFunctionHelper();
        setTitleHelper(0);

        //加载商家优惠
        setBusinessHelper();


        //团购
        setTitleHelper(5);

        //设置团购广告
        setGroupPurchaseAdsHelper();

        //加载团购
        setGroupPurchaseHelper();

        //秒杀
        setTitleHelper(6);
        //设置秒杀广告
        setSeckillAdsHelper();


        //加载秒杀
        setSeckillHelper();

        //限时特卖
        setTitleHelper(1);
        //设置限时特卖广告
        setSalesAdsHelper();

        setSalesHelper();

        setTitleHelper(2);

        //加载折扣优惠广告
        setDisAdsHelper();

        //加载折扣优惠
        setDisHelper();


        setTitleHelper(3);
        setFullCutHelper();


        setTitleHelper(4);

        setCouponHelper();


    }


    /**
     * 设置 banner LayoutHelper
     */
    private void setBannerHelper() {
        // The aspect ratio is width over height, so on a 1080px-wide list the banner is 1080 /
        // 2.142 ≈ 504px tall.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setAspectRatio(BANNER_PICTURE_RATIO);
        carouselAdpter = new LinearCarouselAdpter(activity, helper);
        carouselAdpter.setOnItemClickAdsListener(this);
        delegateAdapter.addAdapter(carouselAdpter);
    }

    /**
     * 设置功能区 LayoutHelper
     */
    private void setFunctionHelper() {
        // Four columns, and each row's height comes from the 3.7 ratio, e.g. 1080 / 3.7 ≈ 292px.
        // The eight entries from initFuntionData fill two rows.
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setAspectRatio(3.7f);
        helper.setPaddingBottom(15);
        helper.setBgColor(Color.rgb(245, 246, 248));

        GridFunctionAdapter adapter = new GridFunctionAdapter(activity, helper);
        adapter.setOnFunctionListener(this);
        delegateAdapter.addAdapter(adapter);
        // The grid data is a fixed local list set right away, not loaded by the presenter, so a
        // refresh leaves it unchanged.
        adapter.setData(initFuntionData());
    }

    /**
     * Every section heading gets its own adapter; the type number is the only thing that differs
     * between them.
     */
    private void setTitleHelper(int type) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // ARGB value with full alpha, an opaque light grey strip behind the title.
        helper.setBgColor(0XFFF0F1F1);
        // 8.52:1 gives a 1080px-wide title a height of about 127px.
        helper.setAspectRatio(8.52f);//设置标题的宽高比  测量宽度后，测量高度
        final HomeTitleAdapter adapter = new HomeTitleAdapter(activity, helper, type);

        adapter.setOnClickHomeTitleListener(this);
        delegateAdapter.addAdapter(adapter);
    }

    private void setBusinessHelper() {
        // Three equal columns with 20px gaps between items and a 20px margin around the grid.
        GridLayoutHelper helper = new GridLayoutHelper(3);
        helper.setBgColor(0XFFFFFFFF);
        helper.setMargin(20,20,20,20);
        helper.setVGap(20);
        helper.setHGap(20);//每个子元素水平之间的间隔
        // With auto-expand off, a last row holding one or two items keeps each at one-third width
        // and does not stretch them across the row.
        helper.setAutoExpand(false);

        businessAdpater = new HomeBusinessAdpater(activity, helper);
        businessAdpater.setOnClickBusinessLisenter(this);
        delegateAdapter.addAdapter(businessAdpater);

    }

    /**
     * 设置 “限时特卖” 广告 LayoutHelper
     */
    private void setSalesAdsHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // At 3.125:1, a 1080px-wide ad strip is about 346px tall.
        helper.setAspectRatio(AD_PICTURE_RATIO);
        // Each ad slot has its own HomeAdsAdapter instance, so each section's ad list is set on
        // its own by its own callback.
        salesAdsAdpter = new HomeAdsAdapter(activity, helper);
        salesAdsAdpter.setOnItemClickAdsListener(this);
        delegateAdapter.addAdapter(salesAdsAdpter);
    }

    private void setGroupPurchaseAdsHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setAspectRatio(AD_PICTURE_RATIO);
        // Shown just after the group-purchase title and before the group-purchase list.
        groupPurchaseAdAdapter = new HomeAdsAdapter(activity, helper);
        groupPurchaseAdAdapter.setOnItemClickAdsListener(this);
        delegateAdapter.addAdapter(groupPurchaseAdAdapter);
    }

    private void setSeckillAdsHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setAspectRatio(AD_PICTURE_RATIO);
        seckillAdAdapter = new HomeAdsAdapter(activity, helper);
        seckillAdAdapter.setOnItemClickAdsListener(this);
        delegateAdapter.addAdapter(seckillAdAdapter);
    }

    private void setGroupPurchaseHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        groupPurchaseAdapter = new HomeGroupPurchaseAdapter(activity, helper);
        // This fragment is registered here as the group-purchase adapter's click listener.
        groupPurchaseAdapter.setOnClickSalesListener(this);
        delegateAdapter.addAdapter(groupPurchaseAdapter);

    }

    private void setSeckillHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        homeSeckillAdapter = new HomeSeckillAdapter(activity, helper);
        // Seckill taps come back through onClickSeckill.
        homeSeckillAdapter.setListener(this);
        delegateAdapter.addAdapter(homeSeckillAdapter);

    }

    /**
     * 设置限时特卖 LayoutHelper
     */
    private void setSalesHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        salesAdapter = new HomeSalesAdapter(activity, helper);
        salesAdapter.setOnClickSalesListener(this);
        delegateAdapter.addAdapter(salesAdapter);

    }

    private void setDisAdsHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setAspectRatio(AD_PICTURE_RATIO);
        disAdsAdapter = new HomeAdsAdapter(activity, helper);
        disAdsAdapter.setOnItemClickAdsListener(this);
        delegateAdapter.addAdapter(disAdsAdapter);
    }

    /**
     * 设置折扣优惠 LayoutHelper
     */
    private void setDisHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        disocuntAdapter = new HomeDisocuntAdapter(activity, helper);
        disocuntAdapter.setOnClickDiscountListener(this);
        delegateAdapter.addAdapter(disocuntAdapter);
    }

    /**
     * 设置满减 LayoutHelper
     */
    private void setFullCutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // The helper is left plain here and is styled in onSuccessFullcut only once there is data.
        fullCutAdapter = new HomeFullCutAdapter(activity, helper, viewPool);
        fullCutAdapter.setOnClickFullListener(this);
        delegateAdapter.addAdapter(fullCutAdapter);

    }

    /**
     * 设置优惠集合 LayoutHelper
     */
    private void setCouponHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Coupon cards are sized at 2.59:1, about 417px tall on a 1080px-wide list.
        helper.setAspectRatio(2.59f);
        couponAdapter = new HomeCouponAdapter(activity, helper);
        couponAdapter.setOnClickCouponListener(this);
        delegateAdapter.addAdapter(couponAdapter);
    }

    /**
     * 轮播点击
     */
    @Override
    public void onItemClick(WeiLunBoBean bean) {
        String url = bean.getUrl() == null ? "" : bean.getUrl().trim();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http")) {
                Intent intent = new Intent(activity, HomeLunBoWebViewActivity.class);
                intent.putExtra(ConstantUtils.LUNBO_URL, url);
                startActivity(intent);
            } else if (url.contains("/goods/?id=")) {//商品详情
                // The id is whatever is left after removing the marker, e.g. "/goods/?id=123"
                // gives "123".
                String g_id = url.replace("/goods/?id=", "").trim();
                Intent intent = new Intent(activity, ClassifyInfoActivity.class);
                intent.putExtra("id", g_id);
                intent.putExtra("shoppingname", "");
                startActivity(intent);
            } else if (url.contains("/business/?bid=")) {//商户详情
                String id = url.replace("/business/?bid=", "").trim();
                Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                intent.putExtra("business_id", id);
                startActivity(intent);
            } else if (url.contains("/promotion/?id=")) {
                String id = url.replace("/promotion/?id=", "").trim();
                Intent intent = new Intent(getContext(), CuXiaoInfoActivity.class);
                intent.putExtra("bpid", id);
                intent.putExtra("shoppingname", "");
                startActivity(intent);
            } else if (url.contains("/promotion/home")) {
                Intent intent = new Intent(activity, PromotionMealActivity.class);
                startActivity(intent);
            } else if (url.contains("/groupon/?id=")) {
                String id = url.replace("/groupon/?id=", "").trim();
                Intent intent = new Intent(activity, GroupPurchaseInfoActivity.class);
                intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, id);
                startActivity(intent);
            } else if (url.contains("/groupon/home")) {
                Intent intent = new Intent(activity, GroupPurchaseActivity.class);
                startActivity(intent);
            } else if (url.contains("/seckill/?id=")) {
                String id = url.replace("/seckill/?id=", "").trim();
                Intent intent = new Intent(activity, SeckillInfoActivity.class);
                // The seckill detail screen gets its id under the same extra key the
                // group-purchase detail uses.
                intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, id);
                startActivity(intent);
            } else if (url.contains("/seckill/home")) {
                Intent intent2 = new Intent(activity, SeckillActivity.class);
                activity.startActivity(intent2);
            } else if (url.contains("/discount/home")) {
                Intent intent = new Intent(activity, DiscountPrefectureActivity.class);
                activity.startActivity(intent);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the search box is registered with this click handler, in initView.
        switch (v.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
        }
    }

    @Override
    public String getAppToken() {
        return apptoken;
    }

    @Override
    public void onError(String msg) {
        finshRefresh();
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    @Override
    public void onSuccessBanner(List<WeiLunBoBean> data) {
        finshRefresh();
        carouselAdpter.setData(data);
    }

    @Override
    public void onSuccessBusiness(List<WeiLunBoBean> data) {
        finshRefresh();
        businessAdpater.setData(data);
    }

    @Override
    public void onSuccessSalesAds(List<WeiLunBoBean> data) {
        finshRefresh();
        salesAdsAdpter.setData(data);
    }

    @Override
    public void onSuccessDiscountAds(List<WeiLunBoBean> data) {
        finshRefresh();
        disAdsAdapter.setData(data);
    }

    @Override
    public void onSuccessDisCollecion(List<YouhuijiheBean> data) {
        finshRefresh();
        couponAdapter.setData(data);
    }

    @Override
    public void onSuccessSales(List<CuxiaoBean> data) {
        finshRefresh();
        salesAdapter.setData(data);
    }

    @Override
    public void onSuccessDiscount(List<GoodsBean> data) {
        finshRefresh();
        disocuntAdapter.setData(data);
    }

    @Override
    public void onSuccessFullcut(List<FullCutBean> data) {
        finshRefresh();

        if (data == null || data.size() == 0)
            return;

        // The cast needs the adapter to report a LinearLayoutHelper, which setFullCutHelper gives
        // it.
        LinearLayoutHelper helper = (LinearLayoutHelper) fullCutAdapter.onCreateLayoutHelper();
        helper.setBgColor(Color.WHITE);
        // The styling is applied before setData so it is in place when the new items are laid out;
        // 3.9:1 gives a 1080px-wide item about 277px, plus 25px padding above and below.
        helper.setAspectRatio(3.9f);
        helper.setPadding(0, 25, 0, 25);

        fullCutAdapter.setData(data);
    }

    @Override
    public void onSuccessGroupPurchase(List<GroupPurchaseBean> data) {
        finshRefresh();
        groupPurchaseAdapter.setData(data);
    }

    @Override
    public void onSuccessSeckill(List<CurrentSeckillBean> data) {
        finshRefresh();
        homeSeckillAdapter.setData(data);
    }

    @Override
    public void onSuccessGroupPurchaseAds(List<WeiLunBoBean> data) {
        finshRefresh();
        groupPurchaseAdAdapter.setData(data);

    }

    @Override
    public void onSuccessSeckillAds(List<WeiLunBoBean> data) {
        finshRefresh();
        seckillAdAdapter.setData(data);
    }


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

    @Override
    public void onClickMore(Class<?> cls) {
        if (cls != null) {
            Intent intent = new Intent(activity, cls);
            startActivity(intent);
        }
    }

    @Override
    public void onClickCoupon(YouhuijiheBean bean) {
        Intent intent = new Intent(activity, YouHuiInfoActivity.class);
        intent.putExtra("aid", bean.getAid());
        startActivity(intent);
    }


    @Override
    public void onClickBusiness(WeiLunBoBean bean) {
        String urlstring = bean.getUrl() == null ? "" : bean.getUrl().trim();
        if (!TextUtils.isEmpty(urlstring)) {
            String head_str = urlstring.length() < 4 ? urlstring : urlstring.substring(0, 4);//判断url是否以http 开头


            if (head_str.equals("http")) {//跳转h5页面
                Intent intent = new Intent(activity, HomeLunBoWebViewActivity.class);
                intent.putExtra(ConstantUtils.LUNBO_URL, urlstring);
                startActivity(intent);
            } else if (head_str.equals("/cat")) {//跳转分类
                // Everything after the first 12 characters is taken as the category id, which is
                // then sent to the merchant screen under "cid".
                String cid = urlstring.substring(12, urlstring.length());
                Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
            } else if (head_str.equals("/bus")) {//跳转商家
                // Everything after the first 15 characters is taken as the business id.
                String bid = urlstring.substring(15, urlstring.length());
                Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                intent.putExtra("business_id", bid);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the eight function-grid entries in display order, four per row. Each entry pairs a
     * target screen with an icon and a label from string resources.
     */
    private List<HomeBean> initFuntionData() {
        List<HomeBean> list = new ArrayList<>();

        Class<GroupPurchaseActivity> c = GroupPurchaseActivity.class;
        String tuangou = activity.getString(R.string.tuangou);
        HomeBean bean = new HomeBean(c, R.mipmap.ic_home_fun1_1, tuangou);
        list.add(bean);

        Class<TicketCenterActivity> c1 = TicketCenterActivity.class;
        String lingquan = activity.getString(R.string.lingquan);
        HomeBean bean1 = new HomeBean(c1, R.mipmap.home_midbar_coupon, lingquan);
        list.add(bean1);

        Class<AlwaysBuyListActivity> c2 = AlwaysBuyListActivity.class;
        String commonbuy = activity.getString(R.string.commonbuy);
        HomeBean bean2 = new HomeBean(c2, R.mipmap.home_midbar_oftenbuy, commonbuy);
        list.add(bean2);

        Class<SeckillActivity> c3 = SeckillActivity.class;
        String miaosha = activity.getString(R.string.miaosha);
        HomeBean bean3 = new HomeBean(c3, R.mipmap.ic_home_fun4_4, miaosha);
        list.add(bean3);

        Class<PromotionMealActivity> c4 = PromotionMealActivity.class;
        String tejia = activity.getString(R.string.tejia);
        HomeBean bean4 = new HomeBean(c4, R.mipmap.home_midbar_sale, tejia);
        // Types 1 and 2 tell PromotionMealActivity which of the two entries (tejia, meal) opened
        // it.
        bean4.type = 1;
        list.add(bean4);

        Class<PromotionMealActivity> c5 = PromotionMealActivity.class;
        String meal = activity.getString(R.string.meal);
        HomeBean bean5 = new HomeBean(c5, R.mipmap.home_midbar_taocan, meal);
        bean5.type = 2;
        list.add(bean5);

        Class<DiscountPrefectureActivity> c6 = DiscountPrefectureActivity.class;
        String discount = activity.getString(R.string.discount);
        HomeBean bean6 = new HomeBean(c6, R.mipmap.home_midbar_discount, discount);
        list.add(bean6);

        Class<FullCutListActivity> c7 = FullCutListActivity.class;
        String manjian = activity.getString(R.string.manjian);
        HomeBean bean7 = new HomeBean(c7, R.mipmap.home_midbar_fullcut, manjian);
        list.add(bean7);

        return list;
    }

    @Override
    public void onClickFull(FullCutBean bean) {
        Intent intent = new Intent(activity, FullInfoActivity.class);
        intent.putExtra(ConstantUtils.AID, bean.getAid());
        activity.startActivity(intent);
    }

    @Override
    public void onClickSales(CuxiaoBean bean) {
        Intent intent = new Intent(activity, CuXiaoInfoActivity.class);
        intent.putExtra("bpid", bean.getGood_id());
        intent.putExtra("shoppingname", bean.getGood_bussiness_name());
        startActivity(intent);
    }

    @Override
    public void onClickDiscount(GoodsBean bean) {
        Intent intent = new Intent(activity, ClassifyInfoActivity.class);
        intent.putExtra("shoppingname", bean.getGood_bussiness_name());
        intent.putExtra("id", bean.getGood_id());
        activity.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Called by every result callback, so the spinner stops at the first answer to arrive, not
     * after all of them. The guard skips the call when no refresh is running.
     */
    private void finshRefresh() {
        if (refresh_layout.isRefreshing())
            refresh_layout.setRefreshing(false);
    }


    @Override
    public void onClickGroupPurchase(GroupPurchaseBean bean) {
        Intent intent = new Intent(activity, GroupPurchaseInfoActivity.class);
        intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, bean.getGpid());
        activity.startActivity(intent);
    }

    @Override
    public void onClickSeckill() {

            Intent intent = new Intent(getContext(), SeckillActivity.class);
            startActivity(intent);
    }
}
