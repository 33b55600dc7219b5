/*
 * Lets the user pay one payment, whose id comes from the payID extra. It loads the amount due and
 * the payment methods through PayPresenter, passes each list tap to the presenter, and handles the
 * IPayView callbacks that come back. Some methods finish inside this screen, such as the balance
 * method with its password dialog. Others hand off to the Alipay SDK on a worker thread, the
 * WeChat SDK with a local broadcast reply, a bank card list, a web page or a code scanner, whose
 * results arrive through the handler, PayReceiver or onActivityResult. Most success paths set
 * result 17 and finish, many of them through paySuccess.
 */
package so.sao.android.ordergoods.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.synerel.zz.scancode.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.bank.BankcardlistActivity;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.dialog.PayDialog;
import so.sao.android.ordergoods.order.MyorderActivity;
import so.sao.android.ordergoods.pay.adapter.PaylistAdapter;
import so.sao.android.ordergoods.pay.bean.AliPayResult;
import so.sao.android.ordergoods.pay.bean.PayDetailBean;
import so.sao.android.ordergoods.pay.bean.PayMethodBean;
import so.sao.android.ordergoods.pay.presenter.PayPresenter;
import so.sao.android.ordergoods.pay.view.IPayView;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.MtaUtil;
import so.sao.android.ordergoods.utils.PermissionUtil;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.wxapi.util.WxPayUtils;

/**
 * 功能：支付方式列表页面
 */

public class PaylistActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        IPayView, PayDialog.OnClickDialogLisenter {
    private static final String TAG = "PaylistActivity";
    /**
     * Marks Alipay results posted from the worker thread to handle; handleMessage ignores any
     * other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private PayDialog payDialog; // 支付dialog
    /**
     * Taken from the payID extra; it is passed with ucToken to nearly every presenter call.
     */
    private String payId;//支付id
    private String ucToken;//uctoken
    private ListView paylist_listView; // 支付显示列表
    private List<PayMethodBean> payListBeanMethod; //使用的数据集合
    private PaylistAdapter paylistAdapter;
    private TextView needpay_textview; // 需要支付的总的金额
    private PayReceiver receiver; // 广播监听
    private PayPresenter presenter; // 支付P类
    /**
     * Read from the from extra and defaults to 0; paySuccess only opens the order list when it is
     * not 1.
     */
    private int from;//从何处跳转而来
    /**
     * 支付宝支付结果处理
     */
    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {
        // The Handler is created while the activity's fields are set up, so it handles messages on
        // that thread; results from the Alipay worker thread can then show toasts or finish the
        // activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by payV2 in onSuccessAliPay, cast without a
                    // check.
                    AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();// 支付成功
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        CommonUtils.getCommonUtils().showCenterToast(resultInfo + aliPayResult.getMemo());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // payId, from, the presenter and ucToken are all set before super.onCreate, and initView
        // reads the presenter, ucToken and payId.
        Intent intent = getIntent();
        if (intent != null) {
            payId = intent.getStringExtra("payID");
            from = intent.getIntExtra("from", 0);
        }
        presenter = new PayPresenter();
        presenter.setPayView(this);

        ucToken = PreferenceUtils.getInstance().getucToken();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paylist;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_paylistactivity_top);
    }

    @Override
    protected void initView() {
        needpay_textview = (TextView) this.findViewById(R.id.paylist_needmoney_textview);
        paylist_listView = (ListView) this.findViewById(R.id.paylist_listview);
        // This list instance is handed to the adapter, and addData later clears and refills it, so
        // the activity and the adapter share one list.
        payListBeanMethod = new ArrayList<PayMethodBean>();
        paylistAdapter = new PaylistAdapter(this, payListBeanMethod);
        // Once the adapter is attached, the pay detail is requested; onSuccessOrderDetail fills in
        // the amount and the rows when it returns.
        paylist_listView.setAdapter(paylistAdapter);

        //获取支付明细
        presenter.getPayOrderDetail(ucToken, payId);
    }

    @Override
    protected void setListener() {
        paylist_listView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The method id is handed to the presenter, which picks the next step; the same id is also
        // sent to MtaUtil as a string.
        PayMethodBean data = paylistAdapter.getItem(position);
        presenter.selectPayMethod(data.getPayMethdId());
        MtaUtil.trackPayMethod(PaylistActivity.this, data.getPayMethdId() + "");
    }

    @Override
    public void onSuccessOrderDetail(PayDetailBean order, List<PayMethodBean> list) {
        // addData replaces any rows shown earlier instead of appending, so a repeated detail
        // result does not duplicate methods.
        needpay_textview.setText(CommonUtils.getCommonUtils().formatMoney1(order.getAmount_payed()));
        paylistAdapter.addData(list);
    }

    @Override
    public void onSelectHuoDao() {
        presenter.selectHhuoDao(ucToken, payId);
    }

    @Override
    public void onSelectYedai() {
        presenter.selectYeDai(ucToken, payId);
    }

    @Override
    public void onSelectWeiXin() {
        // The receiver is registered only on the first WeChat choice and stays registered until
        // onDestroy, so repeated taps do not add duplicate receivers.
        if (receiver == null) {
            receiver = new PayReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.zz.vip.order.WX_PAY_ACTION"));
        }
        presenter.selectWeixin(ucToken, payId);
    }

    @Override
    public void onSelectAliPay() { // 阿里支付
        presenter.selectAliPay(ucToken, payId);

    }

    @Override
    public void onSelectYinHangKa() {
        // Started with request code 17; if the card list returns result 17, onActivityResult calls
        // paySuccess.
        Intent payIntent = new Intent(this, BankcardlistActivity.class);//银行卡列表
        payIntent.putExtra("bankcard_type", "bankcard_type_pay");//银行卡列表的类别 使用bankcard_type_pay
        payIntent.putExtra("payID", payId);
        startActivityForResult(payIntent, 17);
    }

    @Override
    public void onSelectWebPay(int paymentMethod) {
        JSONObject josn = new JSONObject();
        try {
            josn.put("callback", "http://www.payment-callback.example/");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put throws, the stack trace is printed and the empty JSON object is still sent with
        // the method number.
        presenter.gotoPay(ucToken, payId, paymentMethod, josn.toString());
    }

    @Override
    public void onSelectBanlance() { // 余额支付
        // An existing dialog that is hidden is shown again without a new request. When there is no
        // dialog yet, or it is already showing, the balance is fetched and onSuccessBalanceInfo
        // shows the dialog.
        if (payDialog != null && !payDialog.isShowing()) {
            payDialog.showDialog();
        } else {
            presenter.getBalanceInfo(ucToken);
        }

    }

    @Override
    public void onSelectHouFu() { // 后付款
        // onSelectHouFu and onSelectXinKunLun only show the same toast and make no presenter call.
        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_paylistactivity_zheng));
    }

    @Override
    public void onSelectXinKunLun() {
        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_paylistactivity_zheng));
    }

    @Override
    public void onSelectHebao() { // 这是合包   使用扫码付款方式

        // Without camera permission, permission is requested under code 17 and the scanner is not
        // opened now; with permission, checkRequestPermission decides between opening the scanner
        // and a toast.
        if (!PermissionUtil.checkPermissions(PaylistActivity.this, Manifest.permission.CAMERA)) {
            PermissionUtil.requestPermissions(PaylistActivity.this, new String[]{Manifest.permission.CAMERA}, 17);
        } else {
            if (PermissionUtil.checkRequestPermission(PaylistActivity.this, Manifest.permission.CAMERA)) {
                openScanActivity();
            } else {
                CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_commodity_openQuanxian));
            }
        }
    }

    /**
     * 货到付款成功 跳转到我的订单界面
     */
    @Override
    public void onSuccessHuodao() {
        // Opens the order list with myorder_type 4, then returns result 17, the same code
        // paySuccess uses.
        Intent intent = new Intent(this, MyorderActivity.class);
        intent.putExtra("myorder_type", 4);
        startActivity(intent);
        setResult(17);
        finish();
    }

    /**
     * 夜代付成功 跳转到我的订单界面
     */
    @Override
    public void onSuccessYeDai() {
        // Unlike onSuccessHuodao, no myorder_type extra is passed to the order list.
        Intent intent = new Intent(this, MyorderActivity.class);
        startActivity(intent);
        setResult(17);
        finish();
    }

    @Override
    public void onSuccessBanlance() {//余额支付成功
        // The order list is opened only while the password dialog is still showing; result 17 and
        // finish happen either way.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
            Intent intent = new Intent(this, MyorderActivity.class);
            intent.putExtra("myorder_type", 4);
            startActivity(intent);
        }
        setResult(17);
        finish();
    }

    /**
     * 银行卡支付
     */
    @Override
    public void onSuccessYinHang() {
    }


    /**
     * 网页支付跳转
     */
    @Override
    public void onSuccessWebPay(int method, String html) {
        // The html string goes under the url key; with request code 17, a result of 17 from
        // WebPayActivity reaches paySuccess.
        Intent intent = new Intent(this, WebPayActivity.class);
        intent.putExtra("url", html);
        intent.putExtra("method", method);
        startActivityForResult(intent, 17);
    }


    /**
     * 阿里支付
     * @param orderInfo
     */
    @Override
    public void onSuccessAliPay(final String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
        // then posted to handle for handling on the handler's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PaylistActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e(TAG, "run: " + result);
                Message msg = handle.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handle.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 返回微信支付参数，发出支付请求
     */
    @Override
    public void onSuccessWxPay(PayReq request) {
        // When payMoney returns false a toast is shown; otherwise the outcome comes later as a
        // WX_PAY_ACTION broadcast to PayReceiver.
        boolean isSuccess = WxPayUtils.getInstance(request.appId).payMoney(request);
        if (!isSuccess) {
            CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_paylistactivity_wei));
        }

    }

    @Override
    public void onSuccessHebao() {
        paySuccess();
    }

    /**
     * 显示输入密码的界面
     */
    @Override
    public void onSuccessBalanceInfo(String balance) {
        // The dialog is built once with type 82, the type onClickPay matches; later calls reuse it
        // and only update the balance text.
        if (payDialog == null) {
            payDialog = new PayDialog(this, 82);
            payDialog.setOnclickListener(this);
        }
        payDialog.setExtra(getResources().getString(R.string.txt_paylistactivity_ke) + balance);
        payDialog.showDialog();
    }

    @Override
    public String getAppToken() {
        // Always returns null.
        return null;
    }

    @Override
    public void onError(String msg) {
        CommonUtils.getCommonUtils().showCenterToast(msg);
    }


    @Override
    public void onClickPay(String password, int type, String numbercard) {
        // Only type 82, the balance password dialog, triggers a request; the password is sent with
        // ucToken and payId.
        switch (type) {
            case 82:
                //输入密码的确认
                presenter.selectBanlance(ucToken, password, payId);
                break;
            default:
                break;
        }
    }


    /**
     * 支付成功回调返回activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 17 covers the bank card list and web pay. Code 768 is the scanner, whose
        // code_result is sent to the presenter only when it is not null or empty.
        if (resultCode == 17 && requestCode == 17) {
            paySuccess();
        } else if (requestCode == 768 && resultCode == 768 && data != null) { //返回合包的扫码结果
            String scanResult = data.getStringExtra("code_result");
            Log.e(TAG, "onActivityResult: " + scanResult);
            if (!TextUtils.isEmpty(scanResult)) {
                presenter.selectHeBao(ucToken, payId, scanResult);
            }


        }
    }

    /**
     * 支付成功
     */
    private void paySuccess() {

        // When from is 1, the activity only returns result 17. Any other value, including the
        // default 0, opens the order list with myorder_type 4 first.
        if (from == 1) {
            setResult(17);
            finish();
        } else {
            Intent intent = new Intent(this, MyorderActivity.class);
            intent.putExtra("myorder_type", 4);
            startActivity(intent);
            setResult(17);
            finish();

        }
    }


    /**
     * 微信支付结果广播
     */
    public class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zz.vip.order.WX_PAY_ACTION".equals(action)) {
                // A missing error_code defaults to -2, which falls into the default branch and
                // toasts error_msg, which may be null.
                int errorCode = intent.getIntExtra("error_code", -2);
                String errorMsg = intent.getStringExtra("error_msg");
                switch (errorCode) {
                    case 0:
                        paySuccess();
                        break;
                    default:
                        CommonUtils.getCommonUtils().showCenterToast(errorMsg);
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is non-null only if onSelectWeiXin ran at least once.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    private void openScanActivity() { // 打开扫码界面
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 768 matches the branch in onActivityResult that reads code_result.
        intent.putExtra("ScanMode", 768);
        startActivityForResult(intent, 768);
    }


    @Override
    protected void onResume() {
        // onResume and onPause only call the base class.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
