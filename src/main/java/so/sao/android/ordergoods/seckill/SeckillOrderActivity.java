/*
 * Shows the order summary for one flash-sale purchase and turns it into a payment. The goods id,
 * quantity and flash-sale id come from the launching intent and are handed to the presenter. The
 * presenter answers through onSucessDatas, which fills the address, shop, fare and money views, or
 * through onError. The notify and delivery-time radio groups only set fields. The pay button sends
 * those fields to the presenter. When a pay number comes back, onSuccessPayInfo opens the payment
 * list and closes this page.
 */
package so.sao.android.ordergoods.seckill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Date;
import java.util.Random;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.mine.AdrManagerActivity;
import so.sao.android.ordergoods.pay.PaylistActivity;
import so.sao.android.ordergoods.seckill.bean.SeckillOrderBean;
import so.sao.android.ordergoods.seckill.presenter.ISeckillOrderPresenter;
import so.sao.android.ordergoods.seckill.presenter.SeckillOrderPresenter;
import so.sao.android.ordergoods.seckill.view.ISeckillOrderView;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/***
 * 功能：秒杀订单页面
 */
public class SeckillOrderActivity extends BaseActivity implements ISeckillOrderView{
    /**
     * Kept as the raw string from the intent and passed unchanged to both presenter calls; it is
     * never parsed here.
     */
    private String num;//数量
    private int random;
    private String bid;
    private String skid;
    private RadioGroup notification_radiogroup;
    private TextView adress_textview;
    private TextView shopname_textview;
    private TextView phone_textview;
    private TextView tv_zhekou_money;
    private TextView tv_updata;
    private EditText et_note_payCar;
    private TextView allmoney_textview;
    private TextView needpay_textview;
    private TextView gopay_textview;
    private TextView tv_order_yunfei;
    private ISeckillOrderPresenter presenter;
    /**
     * Stays false until the user picks an option in the notification group, so an untouched group
     * sends false.
     */
    private boolean notify;
    private RadioGroup time_radiogroup;
    private LinearLayout commit_order_send_good_time;
    /**
     * Defaults to 4, the code the time listener uses for "any time". That value is sent when no
     * time button is ever checked.
     */
    private int sendTime=4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_purchase_order;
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
        tv_zhekou_money = (TextView) findViewById(R.id.tv_zhekou_money);
        tv_updata = (TextView) findViewById(R.id.tv_updata);
        et_note_payCar = (EditText) findViewById(R.id.et_note_payCar);
        allmoney_textview = (TextView) findViewById(R.id.commitorder_allmoney_textview);
        needpay_textview = (TextView) findViewById(R.id.commitorder_needpay_textview);
        gopay_textview = (TextView) findViewById(R.id.commitorder_pay_textview);
        tv_order_yunfei = (TextView) findViewById(R.id.tv_order_yunfei);
        commit_order_send_good_time = (LinearLayout) findViewById(R.id.commit_order_send_good_time);
        // Hides the delivery-time section of the layout. sendTime then changes only if the time
        // group's listener fires.
        commit_order_send_good_time.setVisibility(View.GONE);
        presenter=new SeckillOrderPresenter(this);
        // Opens address management with startActivity rather than for a result. Nothing in this
        // page reloads the address when it returns.
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SeckillOrderActivity.this, AdrManagerActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so bid, num and skid are already set when the
        // base class's creation code runs.
        Intent intent = getIntent();
        if(intent!=null){
            bid = intent.getStringExtra("bid");
            num = intent.getStringExtra("num");
            skid=intent.getStringExtra("skid");
        }
        super.onCreate(savedInstanceState);
        random = new Random(new Date().getTime()).nextInt(10000000);
        initData();
    }

    public void initData() {
        // Uses presenter, which initView assigns. If initView has not run by now, this call throws
        // NullPointerException.
        presenter.getOrderData(num,skid);
    }



    @Override
    protected void setListener(){
        //设置是否通知
        notification_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than the two notify buttons leave notify unchanged.
                switch(checkedId){
                    case R.id.notify_no:
                        notify=false;
                        break;
                    case R.id.notify_yes:
                        notify=true;
                        break;

                }
            }
        });
        time_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to the delivery-time code sent with payment: morning 1,
                // afternoon 2, evening 3, any time 4. Other ids keep the previous value.
                switch(checkedId) {
                    case R.id.sendgoods_pm_time:
                        sendTime = 2;
                        break;
                    case R.id.sendgoods_am_time:
                        sendTime = 1;
                        break;
                    case R.id.sendgoods_night_time://晚上
                        sendTime = 3;
                        break;
                    case R.id.sendgoods_everyok_time://随时
                        sendTime = 4;
                        break;
                }
            }
        });
        //去支付
        gopay_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read from the text box at click time. The literal "az_seckill" is
                // passed along with the token, ids, quantity and the current notify and sendTime
                // values.
                presenter.getPayId(getAppToken(), "az_seckill" ,skid,num,bid, notify,sendTime,et_note_payCar.getText().toString());
            }
        });
    }

    /**
     * 获取用户的秘钥
     */
    @Override
    public String getAppToken() {
        return PreferenceUtils.getInstance().getAppToken();
    }


    @Override
    public void onError(String msg) {
        // Shows the presenter's error text as a centred toast and leaves the page as it is.
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    @Override
    public void onSucessDatas(SeckillOrderBean orderBean) {
        adress_textview.setText(orderBean.getAddress());
        shopname_textview.setText(orderBean.getShop_name());
        phone_textview.setText(orderBean.getTelephone());
        // Only the exact string "0.00" is replaced by the free-shipping label. "0" or "0.0" would
        // be shown as is, and a null fare throws here.
        tv_order_yunfei.setText(orderBean.getFare_money().equals("0.00")?"免运费":orderBean.getFare_money());
        allmoney_textview.setText(orderBean.getTotal());
        tv_zhekou_money.setText(orderBean.getDiscount_money());
        needpay_textview.setText(orderBean.getTotal_money());
    }

    @Override
    public void onSuccessPayInfo(String payNo) {
        Intent intent=new Intent(this, PaylistActivity.class);
        // The pay number travels under the key "payID".
        intent.putExtra("payID",payNo);
        startActivity(intent);
        // finish removes this order page, so pressing Back from the payment list does not return
        // to it.
        finish();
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
