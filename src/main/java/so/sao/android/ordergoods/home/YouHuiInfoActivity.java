/*
 * Shows the details of one promotional activity whose id comes from the "aid" intent extra.
 * initView binds the views and starts one detail request, and its success callback fills the text
 * rows, the minimum order row, the image banner and the coupon list. The coupon adapter reports
 * each coupon's status back through youhuiquanStatus, which changes or hides the claim button, and
 * asks for a coupon detail dialog through YHQDetailDialog. Tapping the claim button sends a
 * one-click claim request for the same activity id. The banner's auto-paging starts when images
 * arrive, is restarted in onResume and is stopped in onPause.
 */
package so.sao.android.ordergoods.home;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.home.adapter.YouHuiQuanAdapter;
import so.sao.android.ordergoods.home.bean.YouHuiActivityBean;
import so.sao.android.ordergoods.home.bean.YouHuiInfoBean;
import so.sao.android.ordergoods.home.bean.YouHuiLunboBean;
import so.sao.android.ordergoods.home.bean.YouHuiQuanBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.BaseListView;
import so.sao.android.ordergoods.view.NetworkImageHolderView;
import so.sao.android.ordergoods.view.YHQDetailDialog;

/**
 * 优惠信息页面
 *
 */
public class YouHuiInfoActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, YouHuiQuanAdapter.YHQStatusListener, YouHuiQuanAdapter.YouhuiquanDetailListener {
    private ConvenientBanner convenientBanner;
    private TextView tv_name_youhui_info;
    private TextView tv_time_youhui_info;
    private LinearLayout ll_condition;
    private TextView tv_condition_youhui_info;
    private TextView tv_lingqu;
    private TextView tv_descp_youhui_info;
    private LinearLayout ll_describe;
    private TextView tv_describe_youhui_info;

    private LinearLayout ll_tv_base_order_money;
    private TextView tv_base_order_money_name;
    private TextView tv_base_order_money;
    private RelativeLayout rl_huodong_all;
    private BaseListView lv_discount;

    /**
     * Banner images; this same list object is handed to the banner, so it is cleared and refilled
     * rather than replaced, and onResume reads its size to decide whether to page.
     */
    private List<YouHuiLunboBean> networkImages;
    /**
     * Activity id from the "aid" extra, sent with both the detail request and the claim request.
     */
    private String activityId;
    /**
     * Backing list handed to the coupon adapter; it starts empty and is filled by adapter.addData
     * in the success callback.
     */
    private List<YouHuiQuanBean> list;
    private YouHuiQuanAdapter adapter;
    private YHQDetailDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youhui_info;
    }

    @Override
    protected String getTopTitle() {
        return CommonUtils.getCommonUtils().getResources(R.string.home_youhuiinfo_toptitle);
    }

    @Override
    protected void initView() {
        activityId = getIntent().getStringExtra("aid");
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        tv_name_youhui_info = (TextView) findViewById(R.id.tv_name_youhui_info);
        tv_time_youhui_info = (TextView) findViewById(R.id.tv_time_youhui_info);
        ll_condition = (LinearLayout) findViewById(R.id.ll_condition);
        tv_condition_youhui_info = (TextView) findViewById(R.id.tv_condition_youhui_info);
        tv_lingqu = (TextView) findViewById(R.id.tv_lingqu);
        tv_descp_youhui_info = (TextView) findViewById(R.id.tv_descp_youhui_info);
        ll_describe = (LinearLayout) findViewById(R.id.ll_describe);
        tv_describe_youhui_info = (TextView) findViewById(R.id.tv_describe_youhui_info);
        ll_tv_base_order_money = (LinearLayout) findViewById(R.id.ll_tv_base_order_money);
        tv_base_order_money_name = (TextView) findViewById(R.id.tv_base_order_money_name);
        tv_base_order_money = (TextView) findViewById(R.id.tv_base_order_money);
        rl_huodong_all = (RelativeLayout) findViewById(R.id.rl_huodong_all);
        lv_discount = (BaseListView) findViewById(R.id.lv_discount);
        networkImages = new ArrayList<>();
        list = new ArrayList<>();
        // The request is sent before the adapter exists, and onSuccess calls adapter.addData, so
        // the adapter must be assigned on the next lines before the response is delivered.
        getYouHuiInfo();
        adapter = new YouHuiQuanAdapter(this, list);
        lv_discount.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        tv_lingqu.setOnClickListener(this);
        // Uses the adapter created in initView, so this only works once initView has run.
        adapter.setStatusListener(this);
        adapter.setYhqDetailListener(this);
    }

    private void getYouHuiInfo() {
        showProgress(true);
        HttpResultListener<YouHuiInfoBean> httpResultListener = new HttpResultListener<YouHuiInfoBean>() {
            @Override
            public void onSuccess(YouHuiInfoBean result) {
                showProgress(false);
                YouHuiActivityBean beanActive = result.getActive();
                tv_name_youhui_info.setText(beanActive.getName());
                tv_time_youhui_info.setText(beanActive.getTime());
                tv_condition_youhui_info.setText(beanActive.getGoods_range());
                tv_descp_youhui_info.setText(beanActive.getDescp());
                tv_describe_youhui_info.setText(beanActive.getBusiness_name());
                // The minimum order row is shown only for a non-zero amount; its label depends on
                // activity type 0 or 1, and any other type keeps the label text from the layout.
                if (beanActive.getBase_order_money() != 0f) {
                    ll_tv_base_order_money.setVisibility(View.VISIBLE);
                    if (beanActive.getActivity_type() == 0) {
                        String txt = CommonUtils.getCommonUtils().getResources(R.string.home_youhuiinfo_txt_one);
                        tv_base_order_money_name.setText(txt);
                    } else if (beanActive.getActivity_type() == 1) {
                        String txt = CommonUtils.getCommonUtils().getResources(R.string.home_youhuiinfo_txt_two);
                        tv_base_order_money_name.setText(txt);
                    }

                    tv_base_order_money.setText(CommonUtils.getCommonUtils().formatMoney(beanActive.getBase_order_money()));
                }
                // Condition and description rows are made visible only for type 0 and are never
                // hidden here, so for other types their visibility is whatever the layout sets.
                if (beanActive.getActivity_type() == 0) {
                    ll_condition.setVisibility(View.VISIBLE);
                    ll_describe.setVisibility(View.VISIBLE);
                }

                List<YouHuiLunboBean> lunBoImages = result.getActive().getPics();
                // With no pictures the banner is given no pages at all.
                if (lunBoImages.size() != 0) {
                    getLunBoImagelistData(lunBoImages);
                }
                adapter.addData(result.getDiscount());
                // The whole discount section is hidden when the response carries no coupons and
                // shown otherwise.
                if (result.getDiscount().size() == 0) {
                    rl_huodong_all.setVisibility(View.GONE);
                } else {
                    rl_huodong_all.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // On failure only the progress is hidden and the error message toasted; the views
                // keep their layout defaults.
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getYouHuiInfo(new RequestSubsciber(httpResultListener), PreferenceUtils.getInstance().getAppToken(), activityId);
    }

    private void getLunBoImagelistData(List<YouHuiLunboBean> lunBoImages) {
        // Clearing and refilling keeps the same list object that the banner pages over.
        if (networkImages.size() != 0) {
            networkImages.clear();
        }
        networkImages.addAll(lunBoImages);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);
        // Auto-paging starts only with two or more images, turning every 5000 ms; a single image
        // stays still.
        if (networkImages.size() > 1) { // 自动切换(设置时间间隔)
            convenientBanner.startTurning(5000);
        }

    }

    /**
     * Sends the one-click claim for the whole activity; status 0 counts as success, showing the
     * success toast and hiding the claim button, while any other status toasts the server's
     * message and leaves the button as it was.
     */
    private void yijianGet() {
        showProgress(true);
        HttpResultListener<Result> httpResultListener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false);
                if (result.getStatus() == 0) {
                    String txt = CommonUtils.getCommonUtils().getResources(R.string.home_youhuiinfo_getsuccess);
                    CommonUtils.getCommonUtils().showTost(txt);
                    tv_lingqu.setVisibility(View.GONE);
                } else {
                    CommonUtils.getCommonUtils().showTost(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };

        HttpUtils.getInstance().yijianGet(new RequestSubsciber(httpResultListener), PreferenceUtils.getInstance().getAppToken(), activityId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始自动翻页
        if (networkImages != null && networkImages.size() > 1 && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onClick(View v) {
        // Only the claim button is registered with this listener, in setListener.
        switch (v.getId()) {
            case R.id.tv_lingqu:
                yijianGet();
                break;
        }
    }

    /**
     * Called by the coupon adapter: status 2 turns the claim button into a non-clickable "already
     * claimed" label with the finished background, status 0 hides it, and any other value leaves
     * it unchanged.
     */
    @Override
    public void youhuiquanStatus(int status) {
        if (status == 2) {
            String txt = CommonUtils.getCommonUtils().getResources(R.string.home_youhuiinfo_alread_get);
            tv_lingqu.setText(txt);
            tv_lingqu.setClickable(false);
            tv_lingqu.setBackgroundResource(R.drawable.order_alreadyfinished_qian_bg);
        } else if (status == 0) {
            tv_lingqu.setVisibility(View.GONE);
        }

    }

    /**
     * Opens a detail dialog for one coupon; the window attributes are changed after show(), making
     * the dialog as wide as the default display and centred on it.
     */
    @Override
    public void YHQDetailDialog(int subtype, String coupon_id) {

        dialog = new YHQDetailDialog(this, subtype, coupon_id);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        wlp.width = d.getWidth(); // 宽度设为屏幕宽度
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }
}
