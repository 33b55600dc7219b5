/*
 * Shows one promotional bundle, fetched by the "bpid" intent extra, and lets the user change how
 * many of it are in the cart with minus and plus buttons or a number-edit dialog, while keeping
 * the cart badge current. initView binds the views and starts the promotion request. Its success
 * callback fills the views and only then attaches the click handlers, each holding the returned
 * bean. Every quantity change goes through addCartGood, which sends a target count and, only on
 * success, writes that count back into the bean and tv_num1, so later clicks start from the last
 * confirmed count. onResume separately refreshes the badge count.
 */
package so.sao.android.ordergoods.home;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.classify.adapter.GoodsInfoImageListAdapter;
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoImageListBean;
import so.sao.android.ordergoods.classify.bean.GoodslistGoodsBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.home.adapter.PackageCollectionAdapter;
import so.sao.android.ordergoods.home.bean.CuXiaoInfoBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.FrequenceListBean;
import so.sao.android.ordergoods.home.bean.GoodsJdocBean;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodNumBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.BaseListView;
import so.sao.android.ordergoods.view.EditNumCuxiaoInfoDialog;

/**
 * Receives quantity callbacks from EditNumCuxiaoInfoDialog through OnItemAddJianClickListener; of
 * that interface's methods here, only onClickAddCunxiaoInfoCart has a body.
 */
public class CuXiaoInfoActivity extends BaseActivity implements OnItemAddJianClickListener, View.OnClickListener {

    private ImageView imageView, imageView1;
    private TextView tv_youhui, tv_tuihuo, tv_title, tv_price, tv_shopping_name, tv_min_order_num, tv_max_order_num, tv_inventory, tv_jian, tv_num1, tv_add, tv_time, tv_odds, tv_explain, tv_price1;
    private GridView gv_view;
    private PackageCollectionAdapter adapter;
    private List<GoodsJdocBean> goodsJdocBeen;
    private ConvenientBanner home_lunbo_imageView;
    private RelativeLayout rl_qiang;
    private List<WeiLunBoBean> networkImages;
    private List<String> pics;
    /**
     * Set from the bundle's max order number after each successful cart update.
     */
    private int q;//最大数量
    /**
     * Both come from the launching intent: bpid selects the promotion to fetch, and shopping is
     * shown as the merchant name and passed on to the merchant details screen.
     */
    private String bpid, shopping;
    /**
     * Created lazily on first use and then reused by the tv_num1 click and by
     * onClickAddCunxiaoInfoCart, so both paths drive the same dialog instance.
     */
    private EditNumCuxiaoInfoDialog editNumCuxiaoInfoDialog;
    private ImageView iv_icon_shopping;
    private TextView tvGoodNum;

    /**
     * Backing list for adapter_images; detail pictures are appended to it once the promotion
     * loads.
     */
    private List<GoodsInfoImageListBean> list;
    private GoodsInfoImageListAdapter adapter_images;
    private BaseListView lv_images;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cu_xiao_info;
    }

    @Override
    protected String getTopTitle() {
        return CommonUtils.getCommonUtils().getResources(R.string.home_cuxiaoInfo_toptitle);
    }

    @Override
    protected void initView() {
        bpid = getIntent().getStringExtra("bpid");
        shopping = getIntent().getStringExtra("shoppingname");
        imageView = (ImageView) findViewById(R.id.imageView);
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        tv_tuihuo = (TextView) findViewById(R.id.tv_tuihuo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_shopping_name = (TextView) findViewById(R.id.tv_shopping_name);
        tv_min_order_num = (TextView) findViewById(R.id.tv_min_order_num);
        tv_max_order_num = (TextView) findViewById(R.id.tv_max_order_num);
        tv_inventory = (TextView) findViewById(R.id.tv_inventory);
        tv_jian = (TextView) findViewById(R.id.tv_jian);
        tv_num1 = (TextView) findViewById(R.id.tv_num1);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_odds = (TextView) findViewById(R.id.tv_odds);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        gv_view = (GridView) findViewById(R.id.gv_view);
        tv_price1 = (TextView) findViewById(R.id.tv_price1);
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags, so
        // the original price is drawn crossed out.
        tv_price1.getPaint().setFlags(tv_price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        home_lunbo_imageView = (ConvenientBanner) findViewById(R.id.home_lunbo);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        iv_icon_shopping = ((ImageView) findViewById(R.id.iv_icon_shopping));
        rl_qiang = (RelativeLayout) findViewById(R.id.rl_qiang);
        lv_images = ((BaseListView) findViewById(R.id.lv_images));

        rl_qiang.setFocusable(true);
        rl_qiang.setFocusableInTouchMode(true);
        pics = new ArrayList<>();
        networkImages = new ArrayList<>();

        list = new ArrayList<>();
        adapter_images = new GoodsInfoImageListAdapter(this, list);
        lv_images.setAdapter(adapter_images);

        // The views that the promotion callback fills are all bound above; tvGoodNum, bound next,
        // is only used by the cart-count callbacks.
        cuxiaoPromotioninfo(bpid);
        tvGoodNum = (TextView) findViewById(R.id.tv_goods_num);
    }

    @Override
    protected void setListener() {
        iv_icon_shopping.setOnClickListener(this);
    }

    /**
     * Refreshing the badge on every resume, not just once in initView, updates it when the user
     * comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCartNum();
    }

    /**
     * Asks the server for the cart's item count and hands it to setShopCartNum; on failure nothing
     * happens and the badge keeps its last state.
     */
    private void getCartNum() {
        HttpResultListener<CartGoodNumBean> l = new HttpResultListener<CartGoodNumBean>() {
            @Override
            public void onSuccess(CartGoodNumBean cartGoodNumBean) {
                setShopCartNum(cartGoodNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {

            }
        };
        HttpUtils.getInstance().getCartGoodNum(new RequestSubsciber<CartGoodNumBean>(l),
                PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * Zero or negative hides the badge; otherwise it shows the number, capped as text, e.g. 5
     * shows "5" and 150 shows "99+".
     */
    public void setShopCartNum(int num) {
        if (num <= 0) {
            tvGoodNum.setVisibility(View.GONE);
        } else {
            String carNum;
            if (num > 99) {
                carNum = "99+";
            } else {
                carNum = String.valueOf(num);
            }
            tvGoodNum.setVisibility(View.VISIBLE);
            tvGoodNum.setText(carNum);
        }
    }

    /**
     * Progress is shown here and hidden in both onSuccess and onFail, so every outcome ends the
     * spinner.
     */
    public void cuxiaoPromotioninfo(String bpid) {
        showProgress(true, "");
        HttpResultListener<CuXiaoInfoBean> listener = new HttpResultListener<CuXiaoInfoBean>() {
            @Override
            public void onSuccess(final CuXiaoInfoBean cuXiaoInfoBean) {
                // Kept in a field so the package grid adapter below can be built from it.
                goodsJdocBeen = cuXiaoInfoBean.getGoods_jdoc();
                ImageLoader.displayImageByUrl(CuXiaoInfoActivity.this, cuXiaoInfoBean.getPic(),
                        R.drawable.classify_info_gw, imageView);
                ImageLoader.displayImageByUrl(CuXiaoInfoActivity.this, cuXiaoInfoBean.getPic(),
                        R.drawable.classify_info_gw, imageView1);
                tv_title.setText(cuXiaoInfoBean.getName());
                tv_price.setText("￥" + cuXiaoInfoBean.getPrice());
                tv_shopping_name.setText(shopping);
                // These count fields are strings; the click handlers below parse them with
                // Integer.parseInt.
                tv_min_order_num.setText(cuXiaoInfoBean.getMin_order_num());
                tv_max_order_num.setText(cuXiaoInfoBean.getMax_order_num());
                tv_inventory.setText(cuXiaoInfoBean.getSell_num());
                tv_num1.setText(cuXiaoInfoBean.getGoods_count());
                tv_time.setText(cuXiaoInfoBean.getTimestr());
                tv_odds.setText(cuXiaoInfoBean.getCondstr());
                tv_explain.setText(cuXiaoInfoBean.getDescp());
                tv_price1.setText(cuXiaoInfoBean.getRaw_price());
                // addData appends the detail pictures to the list shown in lv_images.
                adapter_images.addData(cuXiaoInfoBean.getDetail_pics());
                // A true return_flag hides tv_youhui, and a true coupon_flag hides tv_tuihuo;
                // false shows them.
                if (cuXiaoInfoBean.isReturn_flag()) {
                    tv_youhui.setVisibility(View.GONE);
                } else {
                    tv_youhui.setVisibility(View.VISIBLE);
                }
                if (cuXiaoInfoBean.isCoupon_flag()) {
                    tv_tuihuo.setVisibility(View.GONE);
                } else {
                    tv_tuihuo.setVisibility(View.VISIBLE);
                }
                adapter = new PackageCollectionAdapter(CuXiaoInfoActivity.this, goodsJdocBeen);
                gv_view.setAdapter(adapter);

                // Listeners are attached only after a successful load and hold this bean, so until
                // data arrives these views do nothing on click.
                tv_shopping_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CuXiaoInfoActivity.this, MerchantDetailsActivity.class);
                        intent.putExtra("business_id", cuXiaoInfoBean.getBid());
                        intent.putExtra("shopname", shopping);
                        startActivity(intent);
                    }
                });

                tv_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Counts are re-read from the bean on each click; because addCartGood
                        // writes the confirmed count back, repeated taps build on the latest
                        // value.
                        int goods_count = Integer.parseInt(cuXiaoInfoBean.getGoods_count());
                        int min_order_num = Integer.parseInt(cuXiaoInfoBean.getMin_order_num());
                        // With min 5: count 0 shows a toast and sends nothing; count 5 drops to 0,
                        // removing the whole minimum batch; count 7 becomes 6.
                        if (goods_count == 0) {
                            String toast = CommonUtils.getCommonUtils().getResources(R.string.home_cuxiaoInfo_toast_one);
                            CommonUtils.getCommonUtils().showCenterToast(toast);
                        } else {
                            if (goods_count == min_order_num) {
                                goods_count -= min_order_num;
                            } else {
                                goods_count--;
                            }
                            addCartGood(goods_count, cuXiaoInfoBean);
                        }
                    }
                });

                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sell_num is read as the available amount for the first-add check.
                        int goods_count = Integer.parseInt(cuXiaoInfoBean.getGoods_count());
                        int min_order_num = Integer.parseInt(cuXiaoInfoBean.getMin_order_num());
                        int sell_num = Integer.parseInt(cuXiaoInfoBean.getSell_num());
                        // From zero the count jumps straight to the minimum, e.g. min 5 and
                        // sell_num 10 gives 5, but sell_num 3 shows a toast naming the minimum and
                        // stops; a non-zero count of 5 just becomes 6.
                        if (goods_count == 0) {
                            if (sell_num < min_order_num) {
                                String toast1 = CommonUtils.getCommonUtils().getResources(R.string.home_cuxiaoInfo_toast_two_one);
                                String toast2 = CommonUtils.getCommonUtils().getResources(R.string.home_cuxiaoInfo_toast_two_two);
                                CommonUtils.getCommonUtils().showCenterToast(toast1 + min_order_num + toast2);
                                return;
                            }
                            goods_count += min_order_num;
                        } else {
                            goods_count++;
                        }
                        addCartGood(goods_count, cuXiaoInfoBean);
                    }
                });
                tv_num1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editNumCuxiaoInfoDialog == null) {
                            editNumCuxiaoInfoDialog = new EditNumCuxiaoInfoDialog(CuXiaoInfoActivity.this);
                            editNumCuxiaoInfoDialog.setOnItemAddJianClickListener(CuXiaoInfoActivity.this);
                        }
                        // Data is reset on every open so the dialog shows the bean's current,
                        // possibly updated, count.
                        editNumCuxiaoInfoDialog.setData(cuXiaoInfoBean);
                        editNumCuxiaoInfoDialog.show();
                    }
                });
                // Hidden only after all views and listeners are set up.
                showProgress(false, "");
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().cuxiaoPromotioninfo(new RequestSubsciber<CuXiaoInfoBean>(listener), PreferenceUtils.getInstance().getAppToken(), bpid);
    }

    /**
     * Sends goods_count as the new cart quantity for this bundle's bpid; the screen and the bean
     * change only after the server accepts it.
     */
    public void addCartGood(final int goods_count, final CuXiaoInfoBean bean) {
        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean serviceRankingBean) {
                showProgress(false, "");
                q = Integer.parseInt(bean.getMax_order_num());
                // A successful update finishes any edit in progress, so an open quantity dialog is
                // closed.
                if (editNumCuxiaoInfoDialog != null && editNumCuxiaoInfoDialog.isShowing()) {
                    editNumCuxiaoInfoDialog.dismiss();
                }
                // Writing the count back into the shared bean is what the minus, plus and dialog
                // handlers read next time; without it, every click would start from the originally
                // loaded count.
                bean.setGoods_count(String.valueOf(goods_count));
                tv_num1.setText(String.valueOf(goods_count));
                // The red cart marker is shown only when the returned cart total is non-zero, and
                // the badge text is updated from the same number.
                if (serviceRankingBean.getNum() == 0) {
                    setCartRedVisible(false);
                } else {
                    setCartRedVisible(true);
                }
                setShopCartNum(serviceRankingBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<CartNumBean>(listener),
                PreferenceUtils.getInstance().getAppToken(), goods_count, bean.getBpid(), 0, "");
    }

    @Override
    public void onClickAddCart(View v, TextView numView, ClassifyInfoBean bean) {

    }

    @Override
    public void onClickAddCart1(View v, TextView numView, GoodslistGoodsBean bean) {

    }

    @Override
    public void onClickAddCuXiaoCart1(View v, TextView numView, CuxiaoBean bean) {

    }

    /**
     * An addCount of -2 means open the quantity dialog for this bean; any other value is sent as
     * the target quantity, e.g. 8 calls addCartGood(8, bean).
     */
    @Override
    public void onClickAddCunxiaoInfoCart(View v, TextView numView, CuXiaoInfoBean cuXiaoInfoBean, final int addCount) {
        if (addCount == -2) {
            if (editNumCuxiaoInfoDialog == null) {
                editNumCuxiaoInfoDialog = new EditNumCuxiaoInfoDialog(this);
                editNumCuxiaoInfoDialog.setOnItemAddJianClickListener(this);
            }
            editNumCuxiaoInfoDialog.setData(cuXiaoInfoBean);
            editNumCuxiaoInfoDialog.show();
        } else {
            addCartGood(addCount, cuXiaoInfoBean);
        }
    }

    @Override
    public void onClickAddChangGouCart(View v, TextView numView, FrequenceListBean bean) {

    }

    @Override
    public void onClickAddClassifyCart(View v, TextView numView, final ClassifyInfoBean classifyInfoBean, final int addCount) {

    }

    @Override
    public void onClickAddChanggouCart(View v, TextView numView, FrequenceListBean frequenceListBean, final int addCount) {

    }

    @Override
    public void onClickAddClassifyFenleiCart(View v, TextView numView, GoodslistGoodsBean goodslistGoodsBean, final int addCount) {

    }

    @Override
    public void onClickAddClassifyCunxiaoCart(View v, TextView numView, CuxiaoBean cuxiaoBean, final int addCount) {

    }

    @Override
    public void onClickAddClassifyInfoCart(View v, TextView numView, GoodsInfoBean goodsInfoBean, final int addCount) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only the cart icon is handled; it opens HomeActivity with "main_index" set to 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon_shopping:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("main_index", 2);
                startActivity(intent);
                break;
        }
    }
}
