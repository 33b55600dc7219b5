/*
 * Shows one product's detail screen. On creation it reads the product id from the launching intent
 * and requests the product info. The success callback fills the texts, images, banner, gift and
 * property grids and the discount and full-reduction labels, then attaches the minus, plus, count,
 * collect and shop-name click handlers to that same GoodsInfoBean. Every quantity change goes
 * through addCartGood, which sends the new count to the server and, only on success, writes it
 * back into the bean and the count view, so the bean's goods_count is where the next tap starts.
 * The cart badge is refreshed from the server on each resume and after each successful cart
 * change.
 */
package so.sao.android.ordergoods.classify;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.adapter.ClassifyInfoCXAdapter;
import so.sao.android.ordergoods.classify.adapter.GoodsInfoAdapter;
import so.sao.android.ordergoods.classify.adapter.GoodsInfoImageListAdapter;
import so.sao.android.ordergoods.classify.bean.BusinessDiscountBean;
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.bean.GoodsInfoImageListBean;
import so.sao.android.ordergoods.classify.bean.GoodslistGoodsBean;
import so.sao.android.ordergoods.classify.bean.ManjianBean;
import so.sao.android.ordergoods.classify.bean.PropertyBean;
import so.sao.android.ordergoods.classify.bean.packageBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.discountpromotion.DiscountPrefectureActivity;
import so.sao.android.ordergoods.fullcut.FullInfoActivity;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.home.bean.CuXiaoInfoBean;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.home.bean.FrequenceListBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodNumBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.BaseGridView;
import so.sao.android.ordergoods.view.BaseListView;
import so.sao.android.ordergoods.view.EditNumClassifyInfoDialog;
import so.sao.android.ordergoods.view.NetworkImageHolderClassifyView;

/**
 * 商品详情
 */
public class ClassifyInfoActivity extends BaseActivity implements OnItemAddJianClickListener, View.OnClickListener {
    private ImageView imageView;
    private ImageView image_vw_shouxin;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_shopping_name;
    private ConvenientBanner home_lunbo_imageView;
    private TextView tv_min_order_num;
    private LinearLayout lin_out;//赠品
    private TextView tv_max_order_num;
    private TextView tv_inventory;
    private ImageView image_vwpic;
    private TextView tv_jian;
    private TextView tv_num1;
    private TextView tv_add;
    private BaseGridView grid_vw;
    private TextView tv_xiaoshoudw;
    private TextView tv_xiaoshougg;
    private ImageView image_vw1;
    private TextView tv_youhui;//优惠
    private TextView tv_tuihuo;//退货
    private TextView tv_zxs_number;
    private TextView tv_brand_name;
    /**
     * Mirrors the server's collect status: set from the loaded info and flipped only after a
     * collect or cancel request succeeds. The heart click handler reads it to choose which request
     * to send.
     */
    private boolean isCollect;
    private GridView gv_view;
    private View view_yinc;
    /**
     * Backing list for the banner; getLunBoImageData clears and refills it on every call.
     */
    private List<String> pics;
    /**
     * Product id taken from the intent extra "id"; goodsinfo uses it for the request and the
     * collect handlers.
     */
    private String goods_id;
    private GoodsInfoAdapter adapter;//键类似属性；
    private List<PropertyBean> propertyBean;
    private List<packageBean> packageBeen;
    private ClassifyInfoCXAdapter classifyInfoCXAdapter;
    private TextView tv_price1;//划掉的文字
    /**
     * Starts as the intent extra "shoppingname" and is overwritten with the loaded bname. The
     * shop-name click passes it on as "shopname".
     */
    private String shopping;
    private ManjianBean manjianBean;
    private TextView tv_zhekou;//折扣
    private TextView tv_zhekou_name;//活动名字
    private TextView tv_manjian_name;//满减
    private BusinessDiscountBean businessDiscountBean;
    private ImageView imageView1;
    private LinearLayout lin_out_huodong;//活动全部
    private RelativeLayout rl_qiang;
    private GoodsInfoImageListAdapter adapter_images;
    /**
     * Backing list of adapter_images. The adapter is built on it before any data arrives, and
     * detail pictures are added later through addData.
     */
    private List<GoodsInfoImageListBean> list;
    private ImageView iv_icon_shopping;//去购物车
    private TextView tvGoodNum;
    private BaseListView lv_images;
    private ImageView ivNoTicket;// 没有优惠券图标

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_classify_title);
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Extras are read before goodsinfo runs at the end of this method, because the request
        // needs goods_id.
        goods_id = intent.getStringExtra("id");
        shopping = intent.getStringExtra("shoppingname");
        imageView = (ImageView) findViewById(R.id.imageView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_shopping_name = (TextView) findViewById(R.id.tv_shopping_name);
        tv_min_order_num = (TextView) findViewById(R.id.tv_min_order_num);
        tv_max_order_num = (TextView) findViewById(R.id.tv_max_order_num);
        tv_inventory = (TextView) findViewById(R.id.tv_inventory);
        image_vwpic = (ImageView) findViewById(R.id.image_vwpic);
        tv_jian = (TextView) findViewById(R.id.tv_jian);
        tv_num1 = (TextView) findViewById(R.id.tv_num1);
        tv_add = (TextView) findViewById(R.id.tv_add);
        grid_vw = (BaseGridView) findViewById(R.id.grid_vw);
        tv_xiaoshoudw = (TextView) findViewById(R.id.tv_xiaoshoudw);
        tv_xiaoshougg = (TextView) findViewById(R.id.tv_xiaoshougg);
        image_vw1 = (ImageView) findViewById(R.id.image_vw1);
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        tv_tuihuo = (TextView) findViewById(R.id.tv_tuihuo);
        tv_zxs_number = (TextView) findViewById(R.id.tv_zxs_number);
        tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);
        gv_view = (GridView) findViewById(R.id.gv_view);
        lin_out = (LinearLayout) findViewById(R.id.lin_out);
        view_yinc = findViewById(R.id.view_yinc);
        home_lunbo_imageView = (ConvenientBanner) findViewById(R.id.home_lunbo);
        pics = new ArrayList<String>();

        tv_price1 = (TextView) findViewById(R.id.tv_price1);
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags, so
        // the original price shows crossed out.
        tv_price1.getPaint().setFlags(tv_price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tv_zhekou = (TextView) findViewById(R.id.tv_zhekou);
        tv_zhekou_name = (TextView) findViewById(R.id.tv_zhekou_name);
        tv_manjian_name = (TextView) findViewById(R.id.tv_manjian_name);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        lin_out_huodong = (LinearLayout) findViewById(R.id.lin_out_huodong);
        rl_qiang = (RelativeLayout) findViewById(R.id.rl_qiang);
        image_vw_shouxin = (ImageView) findViewById(R.id.im_vw_shouxin);
        iv_icon_shopping = (ImageView) findViewById(R.id.iv_icon_shopping);
        lv_images = (BaseListView) findViewById(R.id.lv_images);
        ivNoTicket = (ImageView) findViewById(R.id.iv_no_ticket);

        rl_qiang.setFocusable(true);
        rl_qiang.setFocusableInTouchMode(true);

        list = new ArrayList<GoodsInfoImageListBean>();
        adapter_images = new GoodsInfoImageListAdapter(this, list);
        lv_images.setAdapter(adapter_images);
        // The request is asynchronous. Its success callback fills the views found above and
        // attaches most click handlers, so until it answers those views have no listeners.
        goodsinfo(goods_id);

        tvGoodNum = (TextView) findViewById(R.id.tv_goods_num);

    }

    @Override
    protected void setListener() {
        // Only the cart icon is wired here; the other handlers are set inside the goodsinfo
        // success callback.
        iv_icon_shopping.setOnClickListener(this);
    }

    //获取轮播图片数据
    private void getLunBoImageData(List<String> home_lunboimages) {

        // Clearing first keeps a repeated load from appending a second copy of the pictures to the
        // banner.
        if (pics.size() != 0) {
            pics.clear();
        }

        // With a null list the banner is not given new pages, and pics stays empty after the clear
        // above.
        if (null != home_lunboimages) {
            pics.addAll(home_lunboimages);
            // The banner gets a factory for its page holders plus the pics list, and the chain
            // then sets two indicator images centred horizontally.
            home_lunbo_imageView.setPages(new CBViewHolderCreator<NetworkImageHolderClassifyView>() {

                @Override
                public NetworkImageHolderClassifyView createHolder() {
                    return new NetworkImageHolderClassifyView();
                }
            }, pics)

                    //设置指示器
                    .setPageIndicator(new int[]{R.mipmap.lunbo1, R.mipmap.lunbo2})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the badge reflects cart changes
        // made elsewhere.
        getCartNum();

    }

    private void getCartNum() {
        HttpResultListener<CartGoodNumBean> listener = new HttpResultListener<CartGoodNumBean>() {
            @Override
            public void onSuccess(CartGoodNumBean cartGoodNumBean) {
                // onFail is empty, so on a failed request the badge keeps whatever it showed
                // before.
                setShopCartNum(cartGoodNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {
            }
        };
        // The user's app token from preferences goes with the request.
        HttpUtils.getInstance().getCartGoodNum(new RequestSubsciber<>(listener), PreferenceUtils.getInstance().getAppToken());
    }

    public void setShopCartNum(int num) {
        // Zero or a negative count hides the badge entirely rather than showing 0.
        if (num <= 0) {
            tvGoodNum.setVisibility(View.GONE);
        } else {
            String carNum;
            // Example: 150 shows "99+"; 42 shows "42".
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
     * 商品详情
     *
     * @param goods_id
     */
    public void goodsinfo(final String goods_id) {
        // The progress shown here is hidden again in both onSuccess and onFail.
        showProgress(true, "");
        HttpResultListener<GoodsInfoBean> listener = new HttpResultListener<GoodsInfoBean>() {
            @Override
            public void onSuccess(final GoodsInfoBean goodsInfoBean) {
                showProgress(false, "");

                // An is_use_coupon of 1 hides the no-ticket icon; any other value shows it. The
                // same flag drives tv_youhui further down.
                if (goodsInfoBean.getIs_use_coupon() == 1) {
                    ivNoTicket.setVisibility(View.GONE);
                } else {
                    ivNoTicket.setVisibility(View.VISIBLE);
                }

                List<String> bannerImgs = goodsInfoBean.getPics();//商品轮播图片

                // Example: pics null becomes a new list holding only supply_pic, so the banner
                // shows that single picture; a non-empty list is used as is.
                if (bannerImgs == null || bannerImgs.size() == 0) {//如果轮播图片为空，添加订货图片

                    if (bannerImgs == null) {
                        bannerImgs = new ArrayList<String>();
                    }
                    bannerImgs.add(goodsInfoBean.getSupply_pic());
                }
                // Detail pictures go to the vertical list below the banner, not into the banner
                // itself.
                adapter_images.addData(goodsInfoBean.getDetail_pics());
                getLunBoImageData(bannerImgs);


                //折扣
                if (goodsInfoBean.getBusiness_discount() != null) {
                    businessDiscountBean = goodsInfoBean.getBusiness_discount();

                    // Example: discount 80 passes the modulo test and shows "(8" plus the suffix
                    // string; 85 fails it and shows "(8.5". A discount of 0 leaves tv_zhekou at
                    // its layout visibility.
                    double discount = businessDiscountBean.getDiscount();
                    if (discount != 0) {
                        tv_zhekou.setVisibility(View.VISIBLE);
                        if (discount % 10 == 0) {
                            tv_zhekou.setText("(" + ((int) (discount / 10)) + getResources().getString(R.string.txt_classify_chai));
                        } else {
                            tv_zhekou.setText("(" + ((discount / 10)) + getResources().getString(R.string.txt_classify_chai));
                        }
                    }

                    // lin_out_huodong is shown or hidden here and again in the 满减 block below.
                    // When both activities are present, that later block hides the container only
                    // if neither name is shown.
                    if (!businessDiscountBean.getName().equals("")) {
                        lin_out_huodong.setVisibility(View.VISIBLE);
                        tv_zhekou_name.setVisibility(View.VISIBLE);
                        tv_zhekou_name.setText(" " + businessDiscountBean.getName() + " ");
                    } else {
                        lin_out_huodong.setVisibility(View.GONE);
                        tv_zhekou_name.setVisibility(View.GONE);
                    }

                    // The click listener is set whenever a discount object is present, even when
                    // its name row is hidden.
                    tv_zhekou_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ClassifyInfoActivity.this, DiscountPrefectureActivity.class);
                            startActivity(intent);
                        }
                    });

                }
                //满减
                if (goodsInfoBean.getManjian_activity() != null) {
                    manjianBean = goodsInfoBean.getManjian_activity();

                    // As with the discount name, an empty string counts as no activity name.
                    if (!manjianBean.getName().equals("")) {
                        lin_out_huodong.setVisibility(View.VISIBLE);
                        tv_manjian_name.setVisibility(View.VISIBLE);
                        tv_manjian_name.setText(" " + manjianBean.getName() + " ");
                    } else {
                        // Hides the shared container only when there is no discount name either,
                        // so a visible discount name keeps the row on screen.
                        if (goodsInfoBean.getBusiness_discount() == null || goodsInfoBean.getBusiness_discount().getName().equals("")) {
                            lin_out_huodong.setVisibility(View.GONE);
                        }
                        tv_manjian_name.setVisibility(View.GONE);
                    }


                    // The click reads the manjianBean field, so it sends the aid of the most
                    // recently loaded activity.
                    tv_manjian_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ClassifyInfoActivity.this, FullInfoActivity.class);
                            intent.putExtra(ConstantUtils.AID, manjianBean.getAid());
                            startActivity(intent);
                        }
                    });
                }

                // Both counts arrive as strings and are parsed here. The parsed values decide the
                // sold-out icon below.
                int getSell_num1 = Integer.parseInt(goodsInfoBean.getSell_num());
                int getMin_order_num = Integer.parseInt(goodsInfoBean.getMin_order_num());
                // Example: sell_num "5" with min_order_num "10" shows image_vw_shouxin, because
                // stock is under the minimum order; "0" shows it too.
                if (goodsInfoBean.getSell_num().equals("0") || getSell_num1 < getMin_order_num) {
                    image_vw_shouxin.setVisibility(View.VISIBLE);
                } else {
                    image_vw_shouxin.setVisibility(View.GONE);
                }

                // This view had the strike-through flag set in initView, so the raw price reads as
                // the crossed-out original price.
                tv_price1.setText(goodsInfoBean.getRaw_supply_price());//原价
                packageBeen = goodsInfoBean.getPackages();
                propertyBean = goodsInfoBean.getProperty_jdoc();
                // The same supply picture loads into both image views, each with the same
                // placeholder drawable.
                ImageLoader.displayImageByUrl(ClassifyInfoActivity.this, goodsInfoBean.getSupply_pic(),
                        R.drawable.classify_info_gw, imageView);
                ImageLoader.displayImageByUrl(ClassifyInfoActivity.this, goodsInfoBean.getSupply_pic(),
                        R.drawable.classify_info_gw, imageView1);
                tv_title.setText(goodsInfoBean.getName());
                tv_price.setText("￥" + goodsInfoBean.getSupply_price());
                shopping = goodsInfoBean.getBname();
                tv_shopping_name.setText(shopping);
                tv_min_order_num.setText(goodsInfoBean.getMin_order_num());//最小
                tv_max_order_num.setText(goodsInfoBean.getMax_order_num());//最大
                tv_inventory.setText(goodsInfoBean.getSell_num());//库存
                tv_num1.setText(goodsInfoBean.getGoods_count());
                tv_xiaoshoudw.setText(goodsInfoBean.getSupply_unit());
                tv_xiaoshougg.setText(goodsInfoBean.getSell_subname());
                tv_zxs_number.setText( goodsInfoBean.getBoxs());
                tv_brand_name.setText(goodsInfoBean.getBrname());


                //赠品
                if (packageBeen.size() == 0) {
                    lin_out.setVisibility(View.GONE);
                } else {
                    lin_out.setVisibility(View.VISIBLE);
                    classifyInfoCXAdapter = new ClassifyInfoCXAdapter(ClassifyInfoActivity.this, packageBeen);
                    gv_view.setAdapter(classifyInfoCXAdapter);
                }


                // Unlike image_vw_shouxin, image_vw1 appears only when sell_num is exactly "0",
                // not when stock is merely below the minimum.
                if (goodsInfoBean.getSell_num().equals("0")) {
                    image_vw1.setVisibility(View.VISIBLE);
                } else {
                    image_vw1.setVisibility(View.GONE);
                }
                // An empty property list hides both the grid and view_yinc together.
                if (propertyBean.size() == 0) {
                    grid_vw.setVisibility(View.GONE);
                    view_yinc.setVisibility(View.GONE);
                } else {
                    grid_vw.setVisibility(View.VISIBLE);
                    view_yinc.setVisibility(View.VISIBLE);
                    adapter = new GoodsInfoAdapter(ClassifyInfoActivity.this, propertyBean);
                    grid_vw.setAdapter(adapter);
                }
                String status = goodsInfoBean.getCollect_status();//收藏1是收藏
                // Only the string "1" counts as collected; any other value sets the not-collected
                // state and icon.
                if (status.equals("1")) {
                    isCollect = true;
                    image_vwpic.setBackgroundResource(R.drawable.collect_up);
                } else {
                    isCollect = false;
                    image_vwpic.setBackgroundResource(R.drawable.collect_on);
                }

                // A flag of 1 hides tv_youhui but keeps its space, because INVISIBLE is used
                // instead of GONE.
                if (goodsInfoBean.getIs_use_coupon() == 1) {
                    tv_youhui.setVisibility(View.INVISIBLE);
                } else {
                    tv_youhui.setVisibility(View.VISIBLE);
                }

                // A return_time of zero or less shows tv_tuihuo; a positive value hides it while
                // keeping its space.
                if (goodsInfoBean.getReturn_time() <= 0) {
                    tv_tuihuo.setVisibility(View.VISIBLE);
                } else {
                    tv_tuihuo.setVisibility(View.INVISIBLE);
                }

                // Opens the merchant screen with the bid and the current shop name, then finish()
                // closes this detail screen, so back does not return here.
                tv_shopping_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClassifyInfoActivity.this, MerchantDetailsActivity.class);
                        intent.putExtra("business_id", goodsInfoBean.getBid());

                        intent.putExtra("shopname", shopping);
                        startActivity(intent);

                        finish();
                    }
                });
                // The count is read from the bean on each tap, so it reflects the last successful
                // change. Example with min 10: count 10 becomes 0, dropping the whole minimum
                // batch; count 12 becomes 11; count 0 only shows a toast and sends nothing.
                tv_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(goodsInfoBean.getGoods_count());
                        int min_order_num = Integer.parseInt(goodsInfoBean.getMin_order_num());
                        if (count == 0) {
                            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_buweifu));
                        } else {
                            if (count == min_order_num) {
                                count = count - min_order_num;
                            } else {
                                count = count - 1;
                            }
                            addCartGood(count, goodsInfoBean);


                        }
                    }

                });
                // From 0 the first tap jumps straight to the minimum order, and after that each
                // tap adds one. Example with min 6: stock 4 shows the toast and returns; stock 20
                // gives 6; count 6 gives 7.
                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(goodsInfoBean.getGoods_count());
                        int min_order_num = Integer.parseInt(goodsInfoBean.getMin_order_num());
                        int sell_num = Integer.parseInt((goodsInfoBean.getSell_num()));

                        if (count == 0) {
                            //库存不足时, 必须存量达到起订量才可以点击加号

                            if (sell_num < min_order_num) {
                                CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_qidingliang) + min_order_num + getResources().getString(R.string.txt_myClassify_kucunbuzu));
                                return;
                            }

                            count = count + min_order_num;

                        } else {
                            count = count + 1;
                        }

                        addCartGood(count, goodsInfoBean);
                    }
                });

                // The request sent depends on isCollect at tap time, which only changes after a
                // collect or cancel request succeeds.
                image_vwpic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCollect == true) {
                            cancelCollect(goods_id);
                        } else {
                            collect(goods_id);
                        }
                    }
                });

                // The dialog is created once and reused. setData refreshes it with the current
                // bean on every open, and its confirmations come back through
                // onClickAddClassifyInfoCart because this activity is its listener.
                tv_num1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editNumClassifyInfoDialog == null) {
                            editNumClassifyInfoDialog = new EditNumClassifyInfoDialog(ClassifyInfoActivity.this);
                            editNumClassifyInfoDialog.setOnItemAddJianClickListener(ClassifyInfoActivity.this);

                        }
                        editNumClassifyInfoDialog.setData(goodsInfoBean);
                        editNumClassifyInfoDialog.show();

                    }
                });

            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());


            }
        };
        HttpUtils.getInstance().goodsinfo(new RequestSubsciber<>(listener), PreferenceUtils.getInstance().getAppToken(), goods_id);
    }

    //商品加入购物车
    public void addCartGood(final int count, final GoodsInfoBean bean) {
        // count is the new total for this product, not a step. The callers compute it from the
        // bean's current goods_count.
        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean cartNumBean) {

                showProgress(false, "");

                // maxOrderNum is recorded only here, on success, and onFail compares against it.
                maxOrderNum = Integer.parseInt(bean.getMax_order_num());

                // Closes the edit dialog after a successful change made from it; a change made
                // with the plus or minus buttons leaves it untouched.
                if (editNumClassifyInfoDialog != null) {
                    if (editNumClassifyInfoDialog.isShowing()) {
                        editNumClassifyInfoDialog.dismiss();
                    }
                }
                // Writing the count back into the bean makes the next plus, minus or dialog open
                // start from the value the server accepted.
                bean.setGoods_count(String.valueOf(count));
                tv_num1.setText(String.valueOf(count));
                // The red cart marker follows the cart total returned by the server, not this
                // product's count.
                if (cartNumBean.getNum() == 0) {

                    setCartRedVisible(false);
                } else {
                    setCartRedVisible(true);

                }

                setShopCartNum(cartNumBean.getNum());
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // The error toast appears only when the requested count exceeds the maximum
                // recorded at the last success. Example: with 50 recorded, a count of 51 shows the
                // message and 30 fails silently. Before any success maxOrderNum is 0, so any
                // positive count shows it.
                if (maxOrderNum < count) {
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), count, bean.getId(), 0, "");
    }

    /**
     * This screen handles only the goods-info callback; this and the other listener callbacks for
     * list and promotion beans do nothing here.
     */
    @Override
    public void onClickAddCart(View v, TextView numView, ClassifyInfoBean bean) {

    }

    @Override
    public void onClickAddCart1(View v, TextView numView, GoodslistGoodsBean bean) {

    }

    @Override
    public void onClickAddCuXiaoCart1(View v, TextView numView, CuxiaoBean bean) {

    }

    @Override
    public void onClickAddChangGouCart(View v, TextView numView, FrequenceListBean bean) {

    }

    @Override
    public void onClickAddClassifyCart(View v, TextView numView, ClassifyInfoBean classifyInfoBean, int addCount) {

    }

    @Override
    public void onClickAddChanggouCart(View v, TextView numView, FrequenceListBean frequenceListBean, int addCount) {

    }

    @Override
    public void onClickAddClassifyFenleiCart(View v, TextView numView, GoodslistGoodsBean goodslistGoodsBean, int addCount) {

    }

    @Override
    public void onClickAddClassifyCunxiaoCart(View v, TextView numView, CuxiaoBean cuxiaoBean, int addCount) {

    }

    @Override
    public void onClickAddCunxiaoInfoCart(View v, TextView numView, CuXiaoInfoBean cuXiaoInfoBean, int addCount) {

    }

    /**
     * Maximum order quantity, parsed from the bean on each successful cart change and read by
     * addCartGood's onFail.
     */
    private int maxOrderNum;//最大订货量
    /**
     * Shared by the count click handler and onClickAddClassifyInfoCart, created lazily by
     * whichever runs first.
     */
    private EditNumClassifyInfoDialog editNumClassifyInfoDialog;//修改数量的dialog

    @Override
    public void onClickAddClassifyInfoCart(View v, TextView numView, GoodsInfoBean goodsInfoBean, int addCount) {
        // An addCount of -2 reopens the dialog with the given bean; any other value is sent as the
        // new count through addCartGood.
        if (addCount == -2) {
            if (editNumClassifyInfoDialog == null) {
                editNumClassifyInfoDialog = new EditNumClassifyInfoDialog(ClassifyInfoActivity.this);
                editNumClassifyInfoDialog.setOnItemAddJianClickListener(this);
            }
            editNumClassifyInfoDialog.setData(goodsInfoBean);
            editNumClassifyInfoDialog.show();
        } else {
            addCartGood(addCount, goodsInfoBean);
        }
    }

    public void collect(String goods_id) {
        showProgress(true, "");
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {

            @Override
            public void onSuccess(Result result) {
                showProgress(false, "");
                // A status of 0 is treated as success: the state and icon switch to collected. Any
                // other status toasts the server's message and leaves the state unchanged.
                if (result.getStatus() == 0) {
                    isCollect = true;
                    image_vwpic.setBackgroundResource(R.drawable.collect_up);
                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_classify_shoucangOK));
                } else {
                    CommonUtils.getCommonUtils().showCenterToast(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().collect(new RequestSubsciber<>(listener), PreferenceUtils.getInstance().getAppToken(), goods_id);
    }

    public void cancelCollect(String goods_id) {
        showProgress(true, "");
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false, "");
                // Mirrors collect: only status 0 clears isCollect and swaps the icon back;
                // otherwise the server message is shown.
                if (result.getStatus() == 0) {
                    isCollect = false;
                    image_vwpic.setBackgroundResource(R.drawable.collect_on);
                    CommonUtils.getCommonUtils().showCenterToast((getResources().getString(R.string.txt_classify_noShoucangOK)));
                } else {
                    CommonUtils.getCommonUtils().showCenterToast(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().cancelCollect(new RequestSubsciber<>(listener), PreferenceUtils.getInstance().getAppToken(), goods_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cart icon opens HomeActivity with the extra "main_index" set to 2; this screen
            // stays on the back stack.
            case R.id.iv_icon_shopping:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("main_index", 2);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
