/*
 * Detail screen for a single group-purchase item, fetched by the id passed in the launching
 * Intent. initView binds the views and starts getDatas, whose success callback fills the labels
 * and compares the server timestamp with the parsed start and end dates. Only when the sale is
 * running does it attach the minus, plus and quantity-dialog handlers and the buy listener. The
 * text of tv_num holds the chosen quantity and tv_less_num holds the remaining stock; every
 * handler parses both, adjusts them as a pair and writes the quantity back through addCartGood.
 * Tapping buy passes bid, the quantity and gpid to GroupPurchaseOrderActivity.
 */
package so.sao.android.ordergoods.grouppurchase;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.adapter.GoodsInfoImageListAdapter;
import so.sao.android.ordergoods.classify.bean.GoodsInfoImageListBean;
import so.sao.android.ordergoods.grouppurchase.adapter.GroupPurchaseInfoGoodAdapter;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseInfoBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;
import so.sao.android.ordergoods.view.BaseListView;
import so.sao.android.ordergoods.view.EditNumGroupPurchaseInfoDialog;

/**
 * 描述：团购商品详情
 */
public class GroupPurchaseInfoActivity extends BaseActivity implements EditNumGroupPurchaseInfoDialog.EditNumberGroupPurchaseInfoListener, View.OnClickListener {

    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_price_before;
    private TextView tv_shopping_name;
    private TextView group_purchase_explain;
    private TextView tv_activity_time;
    private TextView tv_jian;
    private TextView tv_num;
    private TextView tv_add;
    private TextView tv_less_num;
    private TextView tv_had_sold_num;
    private TextView tv_had_group_num;
    private TextView tv_min_order_num;
    private TextView tv_max_order_num;
    private TextView tv_fright_money;
    private GridView gv_view;
    private BaseListView lv_images;
    private GoodsInfoImageListAdapter adapter_images;
    private GroupPurchaseInfoGoodAdapter infoGoodAdapter;
    private TextView text_goto_shop;
    private List<GoodsInfoImageListBean> list;
    private EditNumGroupPurchaseInfoDialog editNumGroupPurchaseInfoDialog;
    private LinearLayout lin_out;
    private RelativeLayout rl_qiang;
    private ImageView good_pic;

    private String gpid;//团购id
    /**
     * Filled only in onSuccess; the buy listener is attached in that callback too, so a purchase
     * always has it set.
     */
    private String bid;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_purchase_info;
    }

    @Override
    protected String getTopTitle() {
        return "团购详情";
    }

    @Override
    protected void initView() {
        gpid = getIntent().getStringExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID);

        good_pic = (ImageView) findViewById(R.id.imageView1);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_before = (TextView) findViewById(R.id.tv_price_before);
        // ORs the strike-through flag into the existing paint flags so the other flags are kept.
        tv_price_before.getPaint().setFlags(tv_price_before.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加在中间的分割线
        tv_shopping_name = (TextView) findViewById(R.id.tv_shopping_name);
        group_purchase_explain = (TextView) findViewById(R.id.group_purchase_explain);
        tv_activity_time = (TextView) findViewById(R.id.tv_activity_time);

        tv_jian = (TextView) findViewById(R.id.tv_jian);
        tv_num = (TextView) findViewById(R.id.tv_num);
        // Starts at "0"; the buy handler tests for exactly this text to block purchases with no
        // quantity.
        tv_num.setText("0");
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_less_num = (TextView) findViewById(R.id.tv_less_num);
        tv_had_sold_num = (TextView) findViewById(R.id.tv_had_sold_num);
        tv_had_group_num = (TextView) findViewById(R.id.tv_had_group_num);
        tv_min_order_num = (TextView) findViewById(R.id.tv_min_order_num);
        tv_max_order_num = (TextView) findViewById(R.id.tv_max_order_num);
        tv_fright_money = (TextView) findViewById(R.id.tv_fright_money);

        gv_view = (GridView) findViewById(R.id.gv_view);
        lv_images = (BaseListView) findViewById(R.id.lv_images);

        infoGoodAdapter = new GroupPurchaseInfoGoodAdapter(this, new ArrayList<>());
        gv_view.setAdapter(infoGoodAdapter);

    text_goto_shop = (TextView) findViewById(R.id.text_goto_shop);
        // Changes only the look; the button has no click listener until the data shows the sale is
        // running.
        text_goto_shop.setBackgroundResource(R.drawable.group_purchase_gray_bg);//一开始打开统一设置为不可以点击样式

        lin_out = (LinearLayout) findViewById(R.id.lin_out);

        rl_qiang = (RelativeLayout) findViewById(R.id.rl_qiang);
        rl_qiang.setFocusable(true);
        rl_qiang.setFocusableInTouchMode(true);

        // The adapter gets this list up front and later receives the detail pictures through
        // addData.
        list = new ArrayList<>();
        adapter_images = new GoodsInfoImageListAdapter(GroupPurchaseInfoActivity.this, list);
        lv_images.setAdapter(adapter_images);

        getDatas(gpid);
    }

    @Override
    protected void setListener() {

    }
    //数据加载
    private void getDatas(String gpid) {
        // Hidden again in both onSuccess and onFail.
        showProgress(true);
        HttpResultListener<GroupPurchaseInfoBean> l = new HttpResultListener<GroupPurchaseInfoBean>() {
            @Override
            public void onSuccess(final GroupPurchaseInfoBean bean) {
                showProgress(false);
                bid = bean.getBid();
                tv_title.setText(bean.getName());
                tv_price.setText(bean.getPrice() );
                tv_price_before.setText(bean.getRaw_price());
                tv_shopping_name.setText(bean.getB_name());
                group_purchase_explain.setText("团购说明：" +bean.getDescp());
                tv_activity_time.setText(bean.getStart_date() + "/" + bean.getEnd_date());
                // The stock label doubles as working state: the stepper and dialog handlers read
                // it back, parse it and rewrite it as items are taken or returned.
                tv_less_num.setText(bean.getKucun_num() + "" );
                tv_had_sold_num.setText(bean.getSold_num() + "");
                tv_had_group_num.setText(bean.getMust_num() + "");
                tv_min_order_num.setText(bean.getMin_order_num() + "");
                tv_max_order_num.setText(bean.getMax_order_num() + "" );
                adapter_images.addData(bean.getDetail_pics());
                // Compared as exact text, so only "0.00" counts as free shipping; "0" or "0.0"
                // would be displayed as an amount.
                if(bean.getFare_money().equals("0.00")){
                    tv_fright_money.setText("免运费");
                }else {
                    tv_fright_money.setText( bean.getFare_money());
                }
                // The goods section is hidden when the returned list is empty.
                lin_out.setVisibility(bean.getGoods_list().size() == 0 ?View.GONE:View.VISIBLE);
                ImageLoader.displayImageByUrl(GroupPurchaseInfoActivity.this,bean.getPic(),good_pic);

                //后台所给商品；
                infoGoodAdapter.addData(bean.getGoods_list());
                // The parsed dates are divided by 1000 below, so this timestamp is compared in
                // seconds.
                long currentTime = bean.getServer_timestamp();
                //时间格式
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                try {
                    // If either date fails to parse, the catch at the end leaves the buy button
                    // unlabelled and attaches no quantity handlers.
                    long begin_time = simpleDateFormat.parse(bean.getStart_date()).getTime() / 1000;
                    long end_time = simpleDateFormat.parse(bean.getEnd_date()).getTime() / 1000;
                    //活动进行状态
                    int activity_status;
                    // 2 means not started, 1 running (both ends inclusive), 0 ended. Example:
                    // begin 1000, end 2000, current 2000 gives 1; current 2001 gives 0.
                    if(currentTime < begin_time) {
                        activity_status = 2;
                    }else if (currentTime >= begin_time && currentTime <= end_time){
                        activity_status = 1;
                    }else {
                        activity_status = 0;
                    }
                    switch (activity_status) {
                        case 0:
                            text_goto_shop.setText("已结束");
                            break;
                        case 1:
                            text_goto_shop.setText("立即购买");
                            text_goto_shop.setOnClickListener(GroupPurchaseInfoActivity.this);
                            break;
                        case 2:
                            text_goto_shop.setText("即将开始");
                            break;
                        default:
                            break;
                    }
                    // Outside the running state the minus, plus and quantity views get no
                    // listeners, so taps on them do nothing.
                    if (activity_status == 1) {
                        tv_jian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If tv_num does not parse, the quantity stays 0 and the tap only
                                // shows the toast.
                                int can_order_num = 0;
                                String num = tv_num.getText().toString();
                                try {
                                    can_order_num = Integer.parseInt(num);
                                } catch (Exception e) {

                                }
                                int min_order_num = bean.getMin_order_num();

                                String less_num = tv_less_num.getText().toString();
                                int less_count = 0;
                                try {
                                    less_count = Integer.parseInt(less_num);
                                } catch (Exception e) {

                                }
                                // At zero there is nothing to remove, so it returns without
                                // calling addCartGood.
                                if (can_order_num == 0) {
                                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_buweifu));
                                    return;
                                } else if (can_order_num > min_order_num) {
                                    can_order_num = can_order_num - 1;
                                    tv_less_num.setText((less_count + 1) + "");
                                } else {

                                    tv_less_num.setText((less_count + can_order_num) + "" );
                                    can_order_num = 0;
                                }
                                addCartGood(can_order_num);

                            }
                        });
                        // Plus handler: from below the minimum it jumps straight to the minimum,
                        // and above that it moves one unit at a time, always taking the units from
                        // the stock label.
                        tv_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String num = tv_num.getText().toString();
                                int can_order_num = 0;
                                try {
                                    can_order_num = Integer.parseInt(num);
                                } catch (Exception e) {

                                }
                                int min_order_num = bean.getMin_order_num();
                                // The upper limit comes from getCan_max_num, not from the
                                // getMax_order_num value shown in tv_max_order_num.
                                int max_order_num = bean.getCan_max_num();
                                String less_num = tv_less_num.getText().toString();
                                int less_count = 0;
                                try {
                                    less_count = Integer.parseInt(less_num);
                                } catch (Exception e) {

                                }
                                // Example: min 3, quantity 0, stock 10 gives quantity 3 and stock
                                // 7. With stock 2 the quantity becomes 0, the stock label is left
                                // as it was and "库存不足" is shown.
                                if (can_order_num < min_order_num) {
                                    if (less_count >= min_order_num) {
                                        can_order_num = min_order_num;
                                        tv_less_num.setText((less_count - min_order_num) + "");
                                    } else {
                                        can_order_num = 0;
                                        CommonUtils.getCommonUtils().showTost("库存不足");
                                    }

                                } else if (can_order_num >= min_order_num && can_order_num < max_order_num) {
                                    if (less_count > 0) {
                                        can_order_num = can_order_num + 1;
                                        tv_less_num.setText((less_count - 1) + "");
                                    } else {
                                        CommonUtils.getCommonUtils().showTost("库存不足");
                                    }

                                } else {
                                    CommonUtils.getCommonUtils().showTost("限购数量：" + max_order_num);
                                    can_order_num = max_order_num;
                                }
                                // Called on every branch, including those that change nothing, so
                                // tv_num and the button background always match can_order_num.
                                addCartGood(can_order_num);
                            }
                        });

                        tv_num.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Created once and reused; its listener is this activity, so a
                                // confirmed number arrives in onClickConfirmNumberDialog.
                                if (editNumGroupPurchaseInfoDialog == null) {
                                    editNumGroupPurchaseInfoDialog = new EditNumGroupPurchaseInfoDialog(GroupPurchaseInfoActivity.this);
                                    editNumGroupPurchaseInfoDialog.setListener(GroupPurchaseInfoActivity.this);
                                }

                                int can_order_num = 0;
                                String num = tv_num.getText().toString();
                                try {
                                    can_order_num = Integer.parseInt(num);
                                } catch (Exception e) {

                                }
                                int min_order_num = bean.getMin_order_num();
                                int max_order_num = bean.getCan_max_num();

                                String less_num = tv_less_num.getText().toString();
                                int less_count = 0;
                                try {
                                    less_count = Integer.parseInt(less_num);
                                } catch (Exception e) {

                                }
                                // Passes the limits, current stock and current quantity; the
                                // dialog sends back the quantity and the stock left after it.
                                editNumGroupPurchaseInfoDialog.setData(min_order_num, max_order_num, less_count,can_order_num);
                                editNumGroupPurchaseInfoDialog.show();
                            }
                        });
                    }
                } catch (ParseException e) {

                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The listener above is wrapped in a RequestSubsciber and the request is made with gpid
        // from the Intent.
        HttpUtils.getInstance().getGroupPurchaseInfoData(new RequestSubsciber<>(l),gpid );
    }
    //添加商品数量
    public void addCartGood(int good_num) {
        // Closes the dialog when a quantity arrives through the steppers or the dialog's own
        // confirm callback.
        if (editNumGroupPurchaseInfoDialog != null && editNumGroupPurchaseInfoDialog.isShowing()) {
            editNumGroupPurchaseInfoDialog.dismiss();
        }
        tv_num.setText(good_num + "");
        // Red when any quantity is chosen and gray at zero; this changes only the background, not
        // whether the button can be clicked.
        if (good_num > 0) {
            text_goto_shop.setBackgroundResource(R.drawable.group_purchase_red_bg);
        } else {
            text_goto_shop.setBackgroundResource(R.drawable.group_purchase_gray_bg);
        }

    }

    //数量输入弹窗的确认回调
    @Override
    public void onClickConfirmNumberDialog(int num, int kucun) {
        addCartGood(num);
        // The stock label is replaced with the dialog's figure rather than recalculated here.
        tv_less_num.setText(kucun+""); //获取期望输入（实际上输入的数量）之后的库存
        editNumGroupPurchaseInfoDialog.dismiss();
    }

    //立即购买点击按钮
    @Override
    public void onClick(View v) {
        // Only the buy button is routed here, and only while the sale is running.
        switch (v.getId()) {
            case R.id.text_goto_shop:
                // Compares against the "0" text set in initView and written by addCartGood, so a
                // zero quantity never opens the order screen.
                if(tv_num.getText().toString().equals("0")){
                    CommonUtils.getCommonUtils().showTost("请点击商品数量");
                }else {
                    Intent intent = new Intent(GroupPurchaseInfoActivity.this,GroupPurchaseOrderActivity.class);
                    intent.putExtra("bid",bid);
                    // The quantity is sent as its label text, so the order screen receives a
                    // String rather than an int.
                    intent.putExtra("num",tv_num.getText().toString());
                    intent.putExtra("gpid",gpid);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
