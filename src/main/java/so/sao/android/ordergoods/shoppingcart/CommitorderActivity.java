/*
 * Confirmation screen for a cart order. It reads a CartOrderPayBean from the "order" extra, shows
 * the address, shop name, phone, money totals, coupons and discount lines, and collects a coupon,
 * a notification choice, a delivery time and a note. Coupon picks and the final pay request go
 * through SettlementPresenter. The ISettlementView callbacks then update the discount and amount
 * due, or open PaylistActivity with the returned pay id and close this screen. State shared across
 * handlers lives in fields: orderInfo, sendTime, notify and a random number fixed when the screen
 * is created.
 */
package so.sao.android.ordergoods.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.mine.AdrManagerActivity;
import so.sao.android.ordergoods.pay.PaylistActivity;
import so.sao.android.ordergoods.shoppingcart.adpter.CommitordergoodsAdapter;
import so.sao.android.ordergoods.shoppingcart.adpter.CommitorderyouhuiqaunAdapter;
import so.sao.android.ordergoods.shoppingcart.adpter.ManActivityAdapter;
import so.sao.android.ordergoods.shoppingcart.bean.CartOrderPayBean;
import so.sao.android.ordergoods.shoppingcart.bean.CommitordergoodsBean;
import so.sao.android.ordergoods.shoppingcart.bean.CouponBean;
import so.sao.android.ordergoods.shoppingcart.bean.ManActivityBean;
import so.sao.android.ordergoods.shoppingcart.bean.SelectCouponBean;
import so.sao.android.ordergoods.shoppingcart.presenter.ISettlementPresenter;
import so.sao.android.ordergoods.shoppingcart.presenter.SettlementPresenter;
import so.sao.android.ordergoods.shoppingcart.view.ISettlementView;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.MtaUtil;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.BaseListView;

@SuppressWarnings("all")
public class CommitorderActivity extends BaseActivity implements ISettlementView {
    private TextView adress_textview;
    private TextView shopname_textview;
    private TextView phone_textview;
    private RadioGroup notification_radiogroup;
    private RadioGroup time_radiogroup;
    private BaseListView goods_listview;
    private CommitordergoodsAdapter goodsadapter;
    private List<CommitordergoodsBean> goodsbeanlist;
    private TextView allgoodsnumber_textview;
    private TextView allgoodsmoney_textview;
    private EditText et_note_payCar;
    private BaseListView youhuiqaun_listview;
    private CommitorderyouhuiqaunAdapter youhuiqaunadapter;
    private List<CouponBean> youhuiqaunbeanlist;
    private TextView allmoney_textview;
    private TextView needpay_textview;
    private TextView gopay_textview;
    private TextView tv_order_yunfei;
    private TextView tv_coupon_hint;
    private LinearLayout commit_order_send_good_time;
    private BaseListView lv_man_activity;
    private ManActivityAdapter manActivityAdapter;
    private TextView tv_man_discount;
    private TextView coupon_dicount;
    private TextView tv_man_jian_hint;
    private TextView tv_zhekou_money;
    private TextView tv_cuxiao_money;
    private TextView tv_updata;

    /**
     * Null when the launching intent has no "order" extra; initData then leaves every view
     * unfilled.
     */
    private CartOrderPayBean orderInfo;
    /**
     * 1.上午，2.下午 3.晚上 4.任意
     */
    private int sendTime = 4;
    /**
     * Assigned in initView; initData and the click handlers call it without a null check.
     */
    private ISettlementPresenter presenter;
    /**
     * Starts false and changes only when the notification radio group reports a check.
     */
    private boolean notify;//是否要发消息通知
    /**
     * Drawn once in onCreate and sent with every pay request from this screen instance, so
     * repeated pay taps carry the same value.
     */
    private int random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderInfo is assigned before super.onCreate runs, so it is already set during the base
        // class's setup.
        Intent intent = getIntent();
        if (intent != null) {
            orderInfo = intent.getParcelableExtra("order");
        }
        super.onCreate(savedInstanceState);
        // Seeded with the current time in milliseconds; nextInt(10000000) yields a value from 0
        // through 9,999,999.
        random = new Random(new Date().getTime()).nextInt(10000000);
        // initData reads the views and presenter that initView assigns, so it must run after
        // initView.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commitorder;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_commitorderactivity_top);
    }

    @Override
    protected void initView() {
        adress_textview = (TextView) findViewById(R.id.commitorder_adress_textview);
        shopname_textview = (TextView) findViewById(R.id.commitorder_shopname_textview);
        phone_textview = (TextView) findViewById(R.id.commitorder_customerphone_textview);
        notification_radiogroup = (RadioGroup) findViewById(R.id.commitorder_notification_radiogroup);
        time_radiogroup = (RadioGroup) findViewById(R.id.commitorder_time_radiogroup);
        goods_listview = (BaseListView) findViewById(R.id.commitorder_goods_listview);
        lv_man_activity = (BaseListView) findViewById(R.id.lv_man_activity);
        tv_man_discount = (TextView) findViewById(R.id.tv_man_discount);
        tv_man_jian_hint = (TextView) findViewById(R.id.tv_man_jian_hint);
        tv_zhekou_money = (TextView) findViewById(R.id.tv_zhekou_money);
        tv_cuxiao_money = (TextView) findViewById(R.id.tv_cuxiao_money);
        tv_updata = (TextView) findViewById(R.id.tv_updata);

        goodsbeanlist = new ArrayList<>();
        goodsadapter = new CommitordergoodsAdapter(this, goodsbeanlist);
        goods_listview.setAdapter(goodsadapter);
        allgoodsnumber_textview = (TextView) findViewById(R.id.allgoodsnumber_textview);
        allgoodsmoney_textview = (TextView) findViewById(R.id.allgoodsmoney_textview);
        et_note_payCar = (EditText) findViewById(R.id.et_note_payCar);

        youhuiqaun_listview = (BaseListView) findViewById(R.id.commitorder_youhuiquan_listview);
        goods_listview.setFocusable(false);
        allmoney_textview = (TextView) findViewById(R.id.commitorder_allmoney_textview);
        coupon_dicount = (TextView) findViewById(R.id.coupon_dicount);
        needpay_textview = (TextView) findViewById(R.id.commitorder_needpay_textview);
        gopay_textview = (TextView) findViewById(R.id.commitorder_pay_textview);
        tv_order_yunfei = (TextView) findViewById(R.id.tv_order_yunfei);
        tv_coupon_hint = (TextView) findViewById(R.id.tv_coupon_hint);
        commit_order_send_good_time = (LinearLayout) findViewById(R.id.commit_order_send_good_time);
        // Hidden from the start; if the time radio group never fires, sendTime stays 4 when
        // paying.
        commit_order_send_good_time.setVisibility(View.GONE);//隐藏


        // Takes this activity as its ISettlementView, the interface whose onError, onSuccessCoupon
        // and onSuccessPayInfo are implemented below.
        presenter = new SettlementPresenter(this);
        // Opens address management; the address shown here comes from orderInfo, and onResume does
        // not reload it.
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommitorderActivity.this, AdrManagerActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the views from orderInfo and does nothing when orderInfo is null.
     */
    public void initData() {
        if (orderInfo != null) {

            // getCoupons must not return null, because size() is called on the list right away.
            youhuiqaunbeanlist = orderInfo.getCoupons();
            youhuiqaunadapter = new CommitorderyouhuiqaunAdapter(this, youhuiqaunbeanlist);
            youhuiqaun_listview.setAdapter(youhuiqaunadapter);
            // With at least one coupon, position 0 is selected at once, so the discount and amount
            // due come from onSuccessCoupon. With none, no request is made and the totals set
            // below stay as shown.
            if (youhuiqaunbeanlist.size() != 0) {
                presenter.selectCoupon(orderInfo.getOrder_number(), youhuiqaunadapter.getData(), 0);
            }

            if (youhuiqaunadapter.getCount() == 0) {
                tv_coupon_hint.setVisibility(View.GONE);
            }
            // Unlike the coupon list, this list may be null or empty; that only hides the hint,
            // and the list still goes to ManActivityAdapter as it is.
            List<ManActivityBean> manActivityBeen = orderInfo.getManjian_list_used();
            if (manActivityBeen == null || manActivityBeen.size() == 0){
                tv_man_jian_hint.setVisibility(View.GONE);
            }
            manActivityAdapter = new ManActivityAdapter(this, manActivityBeen);
            lv_man_activity.setAdapter(manActivityAdapter);
            adress_textview.setText(orderInfo.getAddress());
            shopname_textview.setText(orderInfo.getShop_name());
            phone_textview.setText(orderInfo.getPhone());
            // Every amount goes through formatMoney2; the coupon discount and amount due set here
            // are overwritten when onSuccessCoupon runs.
            allmoney_textview.setText(CommonUtils.getCommonUtils().formatMoney2(orderInfo.getTotal_goods_money()));
            coupon_dicount.setText(CommonUtils.getCommonUtils().formatMoney2(orderInfo.getCoupon_discount_money()));
            needpay_textview.setText(CommonUtils.getCommonUtils().formatMoney2(orderInfo.getTotal_money()));
            tv_order_yunfei.setText(CommonUtils.getCommonUtils().formatMoney2(orderInfo.getTotal_fare_money()));
            tv_man_discount.setText(CommonUtils.getCommonUtils().formatMoney2(orderInfo.getTotal_manjian_money()));
            tv_zhekou_money.setText(CommonUtils.getCommonUtils().formatMoney2(orderInfo.getTotal_zhekou_money()));
            tv_cuxiao_money.setText(CommonUtils.getCommonUtils().formatMoney2(orderInfo.getTotal_cuxiao_money()));
        }


    }

    @Override
    protected void setListener() {
        // Only the two known button ids change notify; any other id leaves it as it was.
        notification_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.notify_yes:
                        notify = true;
                        break;
                    case R.id.notify_no:
                        notify = false;
                        break;
                }
            }
        });
        time_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps each button to the sendTime codes described at the field; for example, the
                // afternoon button sets 2.
                switch (checkedId) {
                    case R.id.sendgoods_am_time:
                        sendTime = 1;
                        break;
                    case R.id.sendgoods_pm_time:
                        sendTime = 2;
                        break;
                    case R.id.sendgoods_night_time:
                        sendTime = 3;
                        break;
                    case R.id.sendgoods_everyok_time:
                        sendTime = 4;
                        break;
                }
            }
        });
        // A tap asks the presenter to select that position; the shown amounts change only once
        // onSuccessCoupon is called.
        youhuiqaun_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectCoupon(orderInfo.getOrder_number(), youhuiqaunadapter.getData(), position);
            }
        });

        // Each tap submits the current note and selections with the same random number, then logs
        // the commit event right away, whether or not the request later succeeds.
        gopay_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.payCartGoods(et_note_payCar.getText().toString(), sendTime, orderInfo.getOrder_number(), notify,
                        youhuiqaunadapter.getData(),random);
                MtaUtil.trackCommitOrder(CommitorderActivity.this);
            }
        });
    }

    @Override
    public String getAppToken() {
        // Read from stored preferences on every call rather than kept in the activity.
        return PreferenceUtils.getInstance().getAppToken();
    }

    @Override
    public void onError(String msg) {
        // Errors only show a centred toast; amounts and selections are left as they were.
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    @Override
    public void onSuccessCoupon(SelectCouponBean selectCouponBean) {
        // Redraws the coupon list, then replaces the discount and amount due, first shown from
        // orderInfo, with selectCouponBean's values.
        youhuiqaunadapter.notifyDataSetChanged();
        coupon_dicount.setText(CommonUtils.getCommonUtils().formatMoney2(selectCouponBean.getDiscount_money()));
        needpay_textview.setText(CommonUtils.getCommonUtils().formatMoney2(selectCouponBean.getPay_money()));
    }

    @Override
    public void onSuccessPayInfo(String payid) {
        //跳到付款页面
        Intent intent = new Intent(this, PaylistActivity.class);
        // The receiving screen has to read the pay id under this exact key.
        intent.putExtra("payID", payid);
        startActivity(intent);
        // finish removes this screen from the back stack, so going back from payment does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        // Only delegates to the base class; nothing on screen is refreshed on return, for example
        // from address management.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
