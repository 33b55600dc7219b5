/*
 * Runs the home screen of the ordering app: it binds the layout's views, starts three network
 * requests and routes taps to other activities. initView wires click listeners and attaches
 * adapters to empty lists, then requests the promotion grid, the discount list and the
 * advertisement data. The advertisement response fills the banner, the promotion list, the
 * business area and the category grid. The item lists held in fields are the same ones the click
 * handlers index by position, so each list must match what its view shows. onResume and onPause
 * start and stop the banner's automatic paging.
 */
package so.sao.android.ordergoods.home.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.acount.AccountrechargeActivity;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.discountpromotion.DiscountPrefectureActivity;
import so.sao.android.ordergoods.discountpromotion.PromotionMealActivity;
import so.sao.android.ordergoods.fullcut.FullCutListActivity;
import so.sao.android.ordergoods.home.AlwaysBuyListActivity;
import so.sao.android.ordergoods.home.CuXiaoWebViewActivity;
import so.sao.android.ordergoods.home.CuXiaoZoneActivity;
import so.sao.android.ordergoods.home.HomeLunBoWebViewActivity;
import so.sao.android.ordergoods.home.ShangjiazhuanquMoreActivity;
import so.sao.android.ordergoods.home.YouHuiHeJiActivity;
import so.sao.android.ordergoods.home.adapter.CuXiaoListAdapter;
import so.sao.android.ordergoods.home.adapter.CuxiaoAdapter;
import so.sao.android.ordergoods.home.adapter.HomegoodsAdapter;
import so.sao.android.ordergoods.home.adapter.YouhuijiheAdapter;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.HomeGuangGaoBean;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.order.MyorderActivity;
import so.sao.android.ordergoods.search.SearchActivity;
import so.sao.android.ordergoods.ticketcenter.TicketCenterActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.BaseGridView;
import so.sao.android.ordergoods.view.BaseListView;
import so.sao.android.ordergoods.view.HomeShangjiazhuanquView;
import so.sao.android.ordergoods.view.NetworkImageHomeHolderView;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener

        , OnItemClickListener, HomeShangjiazhuanquView.Listener, AdapterView.OnItemClickListener {

    private LinearLayout search_linearlayout;//点击搜索页

    private ConvenientBanner home_lunbo_imageView;
    /**
     * Banner pages; getLunBoImageData refills this same list instance and onItemClick reads it by
     * the tapped page index, so the banner and the click lookup stay in step.
     */
    private List<WeiLunBoBean> networkImages;

    private LinearLayout accountrecharge_linearLayout;  //账户充值
    private LinearLayout pleasewait_linearLayout;
    private LinearLayout oftenbuy_linearLayout;//惯常购买
    private LinearLayout myorder_linearLayout;//我的订单

    private LinearLayout home_midbar_sales_layout;//全场
    private LinearLayout home_midbar_taocan_layout;//套餐
    private LinearLayout home_midbar_full_layout;//满减
    private LinearLayout home_midbar_discount_layout;//打折

    /**
     * Business-area items; replaced by the server list when one arrives and read by
     * imageViewclick, so a tapped position indexes the list the view was last given.
     */
    private List<WeiLunBoBean> shopergoodsBeanList;
    private LinearLayout shangjiazhuanqu_more;//商家专区更多
    private HomeShangjiazhuanquView shangjiazhuanquView;

    private LinearLayout cuxiao_more_linearLayout; //促销专区更多
    private BaseGridView cuxiao_gridView; //促销专区宫格
    /**
     * Promotion grid items; the field is overwritten with the response list in getCuxiaoListData
     * before that list goes to the adapter.
     */
    private List<CuxiaoBean> cuxiaoBeanList;
    private CuxiaoAdapter cuxiaoadapter;

    /**
     * Backing list for the promotion list adapter; entries arrive through
     * adapter_cuxiao_list.addData in the advertisement callback, not by writing to this field.
     */
    private List<WeiLunBoBean> list_cuxiao;
    private BaseListView lv_cuxiao_list;
    private CuXiaoListAdapter adapter_cuxiao_list;

    /**
     * Category grid items; replaced with the advertisement response and read by the grid's
     * onItemClick, so it must be the same list the adapter was given.
     */
    private List<WeiLunBoBean> homegoodsBeanList;
    private LinearLayout jingpinfenlei_more; //精品分类 更多
    private ImageView jingpinfenlei_imageView;
    private BaseGridView home_goods_gridView;
    private HomegoodsAdapter homegoodsAdapter;


    private LinearLayout youhuijihe_morelinearLayout; //优惠集合更多
    private BaseListView youhuijihe_listView;
    private List<YouhuijiheBean> youhuijiheBeanList;
    private YouhuijiheAdapter youhuijiheAdapter;

    private LinearLayout lin_out_search;

    /**
     * Returns the layout resource for this screen; initView looks up every view id inside it.
     */
    @Override
    public int getLayoutId() {

        return R.layout.fragment_home;
    }

    /**
     * Binds every section, gives each list view an adapter over an empty list, and starts the data
     * requests. Any id missing from the layout makes the following setOnClickListener or
     * setAdapter call throw.
     */
    @Override
    public void initView(View view) {
        // 搜索区域
        search_linearlayout = (LinearLayout) view.findViewById(R.id.search_linearlayout);
        search_linearlayout.setOnClickListener(this);

        home_lunbo_imageView = (ConvenientBanner) view.findViewById(R.id.home_lunbo);
        networkImages = new ArrayList<>();

        // 充值 请您等待 惯常购买等消息区域
        accountrecharge_linearLayout = (LinearLayout) view.findViewById(R.id.home_midbar_recharge_layout);
        accountrecharge_linearLayout.setOnClickListener(this);
        pleasewait_linearLayout = (LinearLayout) view.findViewById(R.id.home_midbar_pleasewait_layout);
        pleasewait_linearLayout.setOnClickListener(this);
        oftenbuy_linearLayout = (LinearLayout) view.findViewById(R.id.home_midbar_oftenbuy_layout);
        oftenbuy_linearLayout.setOnClickListener(this);
        myorder_linearLayout = (LinearLayout) view.findViewById(R.id.home_midbar_myorder_layout);
        myorder_linearLayout.setOnClickListener(this);

        //全场 打折 套餐 满减
        home_midbar_sales_layout = (LinearLayout) view.findViewById(R.id.home_midbar_sales_layout);
        home_midbar_sales_layout.setOnClickListener(this);
        home_midbar_taocan_layout = (LinearLayout) view.findViewById(R.id.home_midbar_taocan_layout);
        home_midbar_taocan_layout.setOnClickListener(this);
        home_midbar_discount_layout = (LinearLayout) view.findViewById(R.id.home_midbar_discount_layout);
        home_midbar_discount_layout.setOnClickListener(this);
        home_midbar_full_layout = (LinearLayout) view.findViewById(R.id.home_midbar_full_layout);
        home_midbar_full_layout.setOnClickListener(this);

        // 商家专区
        shangjiazhuanqu_more = (LinearLayout) view.findViewById(R.id.home_shangjiazhuanqu_more);
        shangjiazhuanqu_more.setOnClickListener(this);
        shangjiazhuanquView = (HomeShangjiazhuanquView) view.findViewById(R.id.home_shangjiazhuanqu_view);
        shopergoodsBeanList = new ArrayList<>();
        // The view starts with an empty list and is handed the server list later in
        // getGuanGaoData; registering this fragment as listener routes its image taps to
        // imageViewclick.
        shangjiazhuanquView.setList(shopergoodsBeanList);
        shangjiazhuanquView.setListener(this);


        //促销专区
        cuxiao_more_linearLayout = (LinearLayout) view.findViewById(R.id.home_cuxiao_more);
        lv_cuxiao_list = (BaseListView) view.findViewById(R.id.lv_cuxiao_list);
        cuxiao_more_linearLayout.setOnClickListener(this);
        list_cuxiao = new ArrayList<>();
        // The list view shows the promotion media from the advertisement response, which the
        // callback passes to this adapter.
        adapter_cuxiao_list = new CuXiaoListAdapter(activity, list_cuxiao);
        lv_cuxiao_list.setAdapter(adapter_cuxiao_list);

        cuxiao_gridView = (BaseGridView) view.findViewById(R.id.home_cuxiao_gridview);
        cuxiaoBeanList = new ArrayList<CuxiaoBean>();
        getCuxiaoListData();
        cuxiaoadapter = new CuxiaoAdapter(activity, cuxiaoBeanList);
        cuxiao_gridView.setAdapter(cuxiaoadapter);


        // 精品分类 更多
        jingpinfenlei_more = (LinearLayout) view.findViewById(R.id.home_jingpinfenlei_more);
        jingpinfenlei_more.setOnClickListener(this);
        jingpinfenlei_imageView = (ImageView) view.findViewById(R.id.home_jingpinfenlei_imageView);
        home_goods_gridView = (BaseGridView) view.findViewById(R.id.home_goods_gridview);
        homegoodsBeanList = new ArrayList<>();
        homegoodsAdapter = new HomegoodsAdapter(activity, homegoodsBeanList);
        home_goods_gridView.setAdapter(homegoodsAdapter);
        // Only the category grid reports item clicks to this fragment; the onItemClick switch
        // checks for this grid's id.
        home_goods_gridView.setOnItemClickListener(this);

        //优惠集合更多
        youhuijihe_morelinearLayout = (LinearLayout) view.findViewById(R.id.home_youhuijihe_more);
        youhuijihe_morelinearLayout.setOnClickListener(this);

        youhuijihe_listView = (BaseListView) view.findViewById(R.id.home_youhuijihe_listview);
        youhuijiheBeanList = new ArrayList<>();
        getYouHuiListData(1);
        youhuijiheAdapter = new YouhuijiheAdapter(activity, youhuijiheBeanList);
        youhuijihe_listView.setAdapter(youhuijiheAdapter);


        // 将focusable置为false
        home_goods_gridView.setFocusable(false);

        // Runs after every adapter and view has been set up, because its success callback writes
        // to the banner, the promotion list adapter, the business view and the category adapter.
        getGuanGaoData();
    }


    /**
     * 获得广告数据
     */

    private void getGuanGaoData() {
        // Shows the progress indicator; both the success and the failure callback hide it again.
        showProgress(true, "");

        HttpResultListener<HomeGuangGaoBean> listener = new HttpResultListener<HomeGuangGaoBean>() {
            @Override
            public void onSuccess(HomeGuangGaoBean homeGuangGaoBeen) {
                showProgress(false, "");
                // The focus and promotion sections are read without a null check, while the
                // business and category sections below are skipped when absent.
                List<WeiLunBoBean> lunBoImages = homeGuangGaoBeen.getWeib2b_index_foucs().getMedias();
                // The banner section goes through getLunBoImageData, which copies it into
                // networkImages and reconfigures the banner.
                getLunBoImageData(lunBoImages);

                List<WeiLunBoBean> cuxiaoList = homeGuangGaoBeen.getWxb2b_index_promotion().getMedias();
                adapter_cuxiao_list.addData(cuxiaoList);


                // When the business section is missing, the field and the view keep their earlier
                // list, so taps still index the list on screen.
                if (homeGuangGaoBeen.getWxb2b_index_business() != null) {
                    shopergoodsBeanList = homeGuangGaoBeen.getWxb2b_index_business().getMedias();
                    shangjiazhuanquView.setList(shopergoodsBeanList);
                }


                if (homeGuangGaoBeen.getWxb2b_index_cate() != null) {


                    // Replaces the field rather than copying into it, so onItemClick reads exactly
                    // the list the adapter now shows.
                    homegoodsBeanList = homeGuangGaoBeen.getWxb2b_index_cate().getMedias();
                    homegoodsAdapter.setList(homegoodsBeanList);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the exception message is shown as a toast and every section keeps its
                // previous content.
                showProgress(false, "");

                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };

        // Sends the user id with a comma-separated list of section keys; the response getters used
        // above are named after these same keys.
        HttpUtils.getInstance().getGuanGaoData(
                new RequestSubsciber<HomeGuangGaoBean>(listener),
                PreferenceUtils.getInstance().getUid(),
                "weib2b_index_foucs,wxb2b_index_promotion,wxb2b_index_promotion,wxb2b_index_business,wxb2b_index_cate"
        );

    }


    /**
     * 获取轮播图信息
     */

    private void getLunBoImageData(List<WeiLunBoBean> lunboImages) {

        // Clears old pages first so a repeated call replaces the banner content rather than adding
        // to it.
        if (networkImages.size() != 0) {
            networkImages.clear();
        }
        // With a null argument the list stays empty after the clear above and the banner is not
        // reconfigured.
        if (lunboImages != null) {
            // A tap listener is registered here that opens the promotion web view with CUXIAO_URL,
            // and only when the page has a non-empty URL; the chained setOnItemClickListener(this)
            // below also passes this fragment to the banner.
            networkImages.addAll(lunboImages);
            //点击监听
            home_lunbo_imageView.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //跳转WebView 详情
                    WeiLunBoBean bean = networkImages.get(position);
                    String url = bean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(activity, CuXiaoWebViewActivity.class);
                        intent.putExtra(ConstantUtils.CUXIAO_URL, url);
                        activity.startActivity(intent);
                    }
                }
            });
            // Each page is drawn by a NetworkImageHomeHolderView from networkImages, with a
            // two-image page indicator aligned to the parent's right edge.
            home_lunbo_imageView.setPages(new CBViewHolderCreator<NetworkImageHomeHolderView>() {
                @Override
                public NetworkImageHomeHolderView createHolder() {
                    return new NetworkImageHomeHolderView();
                }
            }, networkImages).setPageIndicator(new int[]{R.mipmap.ic_page_indicator
                    , R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(this);
            // Automatic paging starts only with two or more pages, at a 5000 ms interval; a single
            // image stays still.
            if (networkImages.size() > 1) {
                home_lunbo_imageView.startTurning(5000);
            }
        }
    }


    /**
     * 促销专区数据
     */
    private void getCuxiaoListData() {
        // Asks for the promotion grid data with the app token, an empty string and a fixed 1 as
        // arguments.
        showProgress(true, "");

        HttpResultListener<List<CuxiaoBean>> listener = new HttpResultListener<List<CuxiaoBean>>() {
            @Override
            public void onSuccess(List<CuxiaoBean> cuxiaoBeen) {

                showProgress(false, "");

                cuxiaoBeanList = cuxiaoBeen;
                // Called from initView before cuxiaoadapter is assigned; the adapter receives the
                // data only when this callback runs.
                cuxiaoadapter.addData(cuxiaoBeanList);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");

                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getCuxiaoListData(
                new RequestSubsciber<List<CuxiaoBean>>(listener),
                PreferenceUtils.getInstance().getAppToken(), "", 1
        );
    }


    /**
     * 获取优惠集合信息
     */
    private void getYouHuiListData(int type) {
        // The type argument is passed straight to the request; initView calls this once with type
        // 1.
        showProgress(true, "");

        HttpResultListener<List<YouhuijiheBean>> listener = new HttpResultListener<List<YouhuijiheBean>>() {
            @Override
            public void onSuccess(List<YouhuijiheBean> youhuijiheBeen) {
                showProgress(false, "");
                // Response items go to the adapter through addData, the same adapter the discount
                // list view shows.
                youhuijiheAdapter.addData(youhuijiheBeen);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");

                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // Sends the app token, the requested type and a fixed 1 as the last argument.
        HttpUtils.getInstance().getYouHuiListData(
                new RequestSubsciber<List<YouhuijiheBean>>(listener),
                PreferenceUtils.getInstance().getAppToken(), type, 1
        );
    }

    @Override
    public void onResume() {
        // Resumes paging only when there are at least two pages and the banner is not already
        // turning; after a resume the interval is 3000 ms instead of the 5000 ms used when pages
        // are first set.
        super.onResume();
        //开始自动翻页
        if (networkImages != null && networkImages.size() > 1 && !home_lunbo_imageView.isTurning()) {
            home_lunbo_imageView.startTurning(3000);
        }
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        // Stops banner paging while the fragment is not in front; the null check covers a pause
        // before initView has assigned the banner.
        super.onPause();
        //停止翻页
        if (home_lunbo_imageView != null) {
            home_lunbo_imageView.stopTurning();
        }
    }


    /**
     * Each tappable area is matched by view id and opens its own activity; ids not listed fall
     * through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.search_linearlayout:
                //点击搜索页输入框
                Intent intent_serarch = new Intent(activity, SearchActivity.class);
                startActivity(intent_serarch);
                break;

            case R.id.home_midbar_recharge_layout:
                Intent intent2 = new Intent(activity, AccountrechargeActivity.class);
                startActivity(intent2);
                break;
            case R.id.home_midbar_pleasewait_layout:
                Intent intent3 = new Intent(activity, TicketCenterActivity.class);
                startActivity(intent3);
                break;
            case R.id.home_midbar_oftenbuy_layout:
                Intent intent1 = new Intent(activity, AlwaysBuyListActivity.class);
                startActivity(intent1);
                break;
            case R.id.home_cuxiao_more:
                //促销专区更多
                Intent intentCuxiaoMore = new Intent(activity, CuXiaoZoneActivity.class);
                startActivity(intentCuxiaoMore);

                break;
            case R.id.home_jingpinfenlei_more:
                //精品分类更多
                Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.home_midbar_sales_layout:
                //全场
                Intent i = new Intent(activity, PromotionMealActivity.class);
                // The all-store and package entries open the same PromotionMealActivity and differ
                // only in this extra: 1 here and 2 for the package entry.
                i.putExtra("type", 1);
                startActivity(i);
                break;
            case R.id.home_midbar_full_layout:
                //满减
                Intent i1 = new Intent(activity, FullCutListActivity.class);
                startActivity(i1);
                break;
            case R.id.home_midbar_discount_layout:
                //打折
                Intent inten = new Intent(activity, DiscountPrefectureActivity.class);
                startActivity(inten);

                break;
            case R.id.home_midbar_taocan_layout:
                //套餐
                Intent in = new Intent(activity, PromotionMealActivity.class);
                // Type 2 selects the package listing in the shared PromotionMealActivity; the
                // all-store entry above passes 1.
                in.putExtra("type", 2);
                startActivity(in);
                break;
            case R.id.home_shangjiazhuanqu_more:
                //商家专区更多
                startActivity(new Intent(activity, ShangjiazhuanquMoreActivity.class));
                break;
            case R.id.home_youhuijihe_more:
                //优惠集合
                Intent intent_ = new Intent(activity, YouHuiHeJiActivity.class);
                startActivity(intent_);

                break;
            case R.id.home_midbar_myorder_layout:
                // 我的订单
                Intent orderintent = new Intent(activity, MyorderActivity.class);
                // Opens the order list with myorder_type 0.
                orderintent.putExtra("myorder_type", 0);
                startActivity(orderintent);

                break;
            default:
                break;
        }
    }

    /**
     * 轮播图跳转
     */
    @Override
    public void onItemClick(int position) {

        //跳转WebView 详情
        Intent intent = new Intent(activity, HomeLunBoWebViewActivity.class);
        // The position indexes networkImages, the list last given to the banner's setPages, so
        // page n maps to the nth item.
        String url = networkImages.get(position).getUrl();
        // A page with a null or empty URL does nothing, even though the intent has already been
        // built.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        intent.putExtra(ConstantUtils.LUNBO_URL, url);
        startActivity(intent);
    }


    /**
     * 商家专区
     */
    @Override
    public void imageViewclick(int position) {
        // Routes by the URL's first four characters after trimming: http opens the web view, /cat
        // and /bus open merchant details with an id cut from a fixed offset, and any other prefix
        // does nothing.
        WeiLunBoBean bean = shopergoodsBeanList.get(position);
        String urlstring = bean.getUrl() == null ? "" : bean.getUrl().trim();
        if (!urlstring.equals("") && urlstring != null) {
            // Strings shorter than four characters are compared whole, so "ht" gives head_str
            // "ht", matches no branch, and nothing opens.
            String head_str = urlstring.length() < 4 ? urlstring : urlstring.substring(0, 4);
            if (head_str.equals("http")) {
                Intent intent = new Intent(activity, HomeLunBoWebViewActivity.class);

                intent.putExtra(ConstantUtils.LUNBO_URL, urlstring);
                startActivity(intent);
            } else if (head_str.equals("/cat")) {
                // The cid is everything after the first 12 characters; a 15-character /cat URL
                // leaves its last 3 characters as the cid, and a /cat URL shorter than 12
                // characters makes substring throw.
                String cid = urlstring.substring(12, urlstring.length());
                Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
            } else if (head_str.equals("/bus")) {
                // The business id is everything after the first 15 characters; a 20-character /bus
                // URL yields its last 5 characters, and a URL shorter than 15 characters makes
                // substring throw.
                String bid = urlstring.substring(15, urlstring.length());
                Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                intent.putExtra("business_id", bid);
                startActivity(intent);
            }

        }
    }

    /**
     * 精品分类任意一栏跳转
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The switch on the parent id keeps this handler to the category grid, the only
        // AdapterView given this fragment as item listener.
        switch (parent.getId()) {
            case R.id.home_goods_gridview:
                //根据url地址进行跳转
                WeiLunBoBean bean = homegoodsBeanList.get(position);
                // Uses the same prefix routing as imageViewclick, except that the URL is not
                // trimmed, so a leading space makes every prefix comparison fail and nothing
                // opens.
                String urlstring = bean.getUrl();
                if (urlstring != null && !urlstring.equals("")) {
                    // Strings shorter than four characters are compared whole; a three-character
                    // "htt" matches none of http, /cat or /bus.
                    String head_str = urlstring.length() < 4 ? urlstring : urlstring.substring(0, 4);
                    if (head_str.equals("http")) {
                        Intent intent = new Intent(activity, HomeLunBoWebViewActivity.class);
                        intent.putExtra(ConstantUtils.LUNBO_URL, urlstring);
                        startActivity(intent);
                    }

                    else if (head_str.equals("/cat")) {
                        //跳转到商户详情
                        String cid = urlstring.substring(12, urlstring.length());
                        Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                        intent.putExtra("cid", cid);
                        startActivity(intent);
                    } else if (head_str.equals("/bus")) {
                        // The business id starts at index 15, as in imageViewclick; for example, a
                        // 18-character /bus URL passes its last 3 characters as business_id.
                        String bid = urlstring.substring(15, urlstring.length());
                        Intent intent = new Intent(activity, MerchantDetailsActivity.class);
                        intent.putExtra("business_id", bid);
                        startActivity(intent);
                    }

                }

                break;
            default:
                break;
        }
    }


}
