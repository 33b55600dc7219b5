/*
 * Shows the order confirmation screen for one group-purchase deal and turns it into a payment. The
 * bid, num and gpid extras from the launching intent feed both presenter calls. getOrderData is
 * answered through onSucessDatas, which fills the address, shop, phone and price fields. getPayId,
 * fired by the pay button, is answered through onSuccessPayInfo, which opens the pay list screen
 * and closes this one. The notify flag and the delivery slot are kept in fields as the radio
 * buttons change, and are read only when pay is tapped; messages passed to onError appear as a
 * centered toast.
 */
package so.sao.android.ordergoods.grouppurchase;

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
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseOrderBean;
import so.sao.android.ordergoods.grouppurchase.presenter.GroupPurchaseOrderPresenter;
import so.sao.android.ordergoods.grouppurchase.presenter.IGroupPurchaseOrderPresenter;
import so.sao.android.ordergoods.grouppurchase.view.IGroupPurchaseOrderView;
import so.sao.android.ordergoods.mine.AdrManagerActivity;
import so.sao.android.ordergoods.pay.PaylistActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class GroupPurchaseOrderActivity extends BaseActivity implements IGroupPurchaseOrderView{

    private TextView tv_zhekou_money;
    private TextView shopname_textview;
    private TextView adress_textview;
    private TextView tv_order_yunfei;
    private TextView phone_textview, tv_updata;
    private TextView allmoney_textview, needpay_textview;
    private TextView gopay_textview;
    private RadioGroup notification_radiogroup;
    private RadioGroup time_radiogroup;
    /**
     * Delivery slot code sent with the payment request, 1 to 4 from the time radio buttons. It
     * starts at 4, the same code the any-time option sets, so with no selection the request
     * carries 4.
     */
    private int sendTime = 4;
    /**
     * True only after the notify-yes button is checked; it starts false and is passed unchanged to
     * getPayId.
     */
    private boolean notify;
    private EditText et_note_payCar;
    private String num;

    private int random;
    private IGroupPurchaseOrderPresenter presenter;
    private String bid;
    private String gpid ;
    private LinearLayout commit_order_send_good_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so bid, num and gpid are already set for any code
        // reached from there. A missing extra leaves its field null, and that null is passed on to
        // the presenter.
        Intent intent=getIntent();
        if(intent!=null){
            bid=intent.getStringExtra("bid");
            num=intent.getStringExtra("num");
            gpid=intent.getStringExtra("gpid");
        }
        super.onCreate(savedInstanceState);
        Random r = new Random(new Date().getTime());
        random = r.nextInt(10000000);
        // initData dereferences presenter, which is assigned only in initView, so initView must
        // have run before this point.
        initData();
    }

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
        shopname_textview=(TextView)findViewById(R.id.commitorder_shopname_textview);
        phone_textview=(TextView)findViewById(R.id.commitorder_customerphone_textview);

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
        commit_order_send_good_time.setVisibility(View.GONE);
        presenter = new GroupPurchaseOrderPresenter(this);
        // Starts the address manager without asking for a result, so nothing comes back to this
        // screen through an intent.
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(GroupPurchaseOrderActivity.this, AdrManagerActivity.class );
                startActivity(intent);
            }
        });
    }

    public void initData(){
        // Requests the order summary for num units of deal gpid; this view receives the outcome
        // through its onSucessDatas and onError implementations.
        presenter.getOrderData(num, gpid);
    }

    @Override
    protected void setListener() {
        notification_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than the two notify buttons leaves notify as it was.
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
        gopay_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every argument is read at tap time, so the latest radio choices and note text
                // are sent, together with the literal az_groupon and the three ids from the
                // intent.
                presenter.getPayId(getAppToken(),"az_groupon", gpid, num, bid, notify,
                        sendTime, et_note_payCar.getText().toString());
            }
        });
    }

    @Override
    public String getAppToken() {
        return PreferenceUtils.getInstance().getAppToken();
    }

    @Override
    public void onError(String msg) {
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }

    @Override
    public void onSucessDatas(GroupPurchaseOrderBean orderBean) {
        adress_textview.setText(orderBean.getAddress());
        shopname_textview.setText(orderBean.getS_name());
        phone_textview.setText(orderBean.getTelephone());
        // Only the exact string 0.00 is replaced by the free-shipping label; a fare of 0.0 or 5.00
        // is shown exactly as received.
        tv_order_yunfei.setText(orderBean.getFare_money().equals("0.00") ?"免运费":orderBean.getFare_money());
        allmoney_textview.setText(orderBean.getTotal_raw_price());
        tv_zhekou_money.setText(orderBean.getDiscount_price());
        needpay_textview.setText(orderBean.getNeed_money());
    }

    @Override
    public void onSuccessPayInfo(String payNo) {
        // The pay number goes to PaylistActivity under the key payID. finish removes this order
        // screen from the back stack, so leaving the payment screen doesn't land here again.
        Intent intent = new Intent(this, PaylistActivity.class);
        intent.putExtra("payID",payNo);
        startActivity(intent);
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
