/*
 * Shows the details of one order and the actions allowed for it. initView reads the order type and
 * number from the arguments and builds a footer whose two buttons are relabelled by type. It then
 * requests the order info, which fills the expandable goods list and the footer summary. onClick
 * sends each button to an action chosen by type: the cancel dialog, payment, a logistics
 * broadcast, a return application, rebuying or the comment screen. A confirmed cancel comes back
 * through onClickSureCancel. That method reads pay_cancel_type to pick the state code to send and
 * the broadcast to fire, then finishes the host activity.
 */
package so.sao.android.ordergoods.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.dialog.CancelOrderDialog;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.order.MyOrderCommentActivity;
import so.sao.android.ordergoods.order.ReturnGoodsApplyActivity;
import so.sao.android.ordergoods.order.adapter.CouponListAdapter;
import so.sao.android.ordergoods.order.adapter.OrderInfoAdapter;
import so.sao.android.ordergoods.order.bean.OrderInfoBean;
import so.sao.android.ordergoods.order.bean.OrderInfoGroupBean;
import so.sao.android.ordergoods.pay.PaylistActivity;
import so.sao.android.ordergoods.shoppingcart.bean.PayBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.BaseListView;

public class FragmentOrderInfo extends BaseFragment
        implements View.OnClickListener, CancelOrderDialog.OnClickDialogListener {

    /**
     * Order type taken from the arguments; values 0 to 4 choose the footer labels in
     * expandableAddFootView and the click actions in onClick, and any other value keeps the
     * layout's defaults with no click action.
     */
    private int type;
    private TextView tv_orderNum;
    private ExpandableListView expandable_order_info;
    /**
     * The same list instance is handed to OrderInfoAdapter, which receives the goods through
     * addData once the request succeeds.
     */
    private List<OrderInfoGroupBean> list = new ArrayList<>();
    private OrderInfoAdapter adapter;
    private TextView tv_order_state;
    private TextView tv_order_no;
    private TextView tv_payment_type;
    private TextView tv_order_amount;
    private TextView tv_manjian_discount;
    private TextView tv_youhuiquan_discount;
    private TextView tv_freight_amount;
    private TextView tv_payment_amount;
    private BaseListView lv_coupon_list;
    private TextView tv_notify_flag;
    private TextView tv_receiving_time;
    private TextView tv_order_cancel, tv_order_payment, tv_zhekou_youhui, tv_cuxiao_youhui, tv_pingjia;
    private RelativeLayout rl_foot_bottom;
    private CouponListAdapter adapter_coupon;
    private String orderNo;
    private String freight_amount;
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Order data from the last successful fetch, set in initFootView and read by the comment click
     * and onActivityResult; it stays null until that request succeeds.
     */
    private OrderInfoBean tempBean;
    /**
     * Set to 1 when the dialog is opened from the cancel button of a type 0 order, and to 2 when
     * it is opened from the payment button of a type 4 order. onClickSureCancel uses it to pick
     * both the state code it sends and the broadcast action.
     */
    private int pay_cancel_type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_info;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Defaults to 0 when the key is missing, so such an order gets the type 0 cancel and pay
        // buttons.
        type = bundle.getInt("order_type", 0);
        orderNo = bundle.getString("order_no");

        tv_orderNum = (TextView) view.findViewById(R.id.tv_orderNum);
        tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
        expandable_order_info = (ExpandableListView) view.findViewById(R.id.expandable_order_info);
        // This has to run after type is read, because the footer's button setup switches on it. It
        // also adds the footer before setAdapter, which older ListView versions require.
        expandableAddFootView();
        adapter = new OrderInfoAdapter(activity, list);
        // The request is asynchronous, so the adapter only has to exist when the callback runs,
        // not when the call is made.
        getOrderInfoData();
        expandable_order_info.setAdapter(adapter);
    }

    private void getOrderInfoData() {
        showProgress(true, "");

        HttpResultListener<OrderInfoBean> listener = new HttpResultListener<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean bean) {
                showProgress(false, "");
                freight_amount = bean.getFreight_amount();
                tv_orderNum.setText(bean.getOrder_no());
                tv_order_state.setText(bean.getOrder_state());
                String conditions = bean.getConditions();
                adapter.addData(bean.getGoods(), freight_amount, conditions);
                // Every group is expanded so all goods are shown without tapping, e.g. three
                // groups give expandGroup(0), (1) and (2).
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    expandable_order_info.expandGroup(i);
                }
                // The footer is filled after the goods, so tempBean is set only when the whole
                // response has been applied.
                initFootView(bean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // The stored app token and the order number from the arguments identify the order to
        // fetch.
        HttpUtils.getInstance().getOrderInfoData(new RequestSubsciber<OrderInfoBean>(listener), PreferenceUtils.getInstance().getAppToken(), orderNo);
    }

    private void expandableAddFootView() {
        // Inflated without a parent because addFooterView at the end of this method attaches it to
        // the list.
        View foodView = LayoutInflater.from(activity).inflate(R.layout.order_foot_layout, null);
        tv_order_no = (TextView) foodView.findViewById(R.id.tv_order_no);
        tv_payment_type = (TextView) foodView.findViewById(R.id.tv_payment_type);
        tv_order_amount = (TextView) foodView.findViewById(R.id.tv_order_amount);
        tv_manjian_discount = (TextView) foodView.findViewById(R.id.tv_manjian_discount);
        tv_youhuiquan_discount = (TextView) foodView.findViewById(R.id.tv_youhuiquan_discount);
        tv_freight_amount = (TextView) foodView.findViewById(R.id.tv_freight_amount);
        tv_payment_amount = (TextView) foodView.findViewById(R.id.tv_payment_amount);
        lv_coupon_list = (BaseListView) foodView.findViewById(R.id.lv_coupon_list);

        tv_notify_flag = (TextView) foodView.findViewById(R.id.tv_notify_flag);
        tv_receiving_time = (TextView) foodView.findViewById(R.id.tv_receiving_time);
        tv_zhekou_youhui = (TextView) foodView.findViewById(R.id.tv_zhekou_youhui);
        tv_cuxiao_youhui = (TextView) foodView.findViewById(R.id.tv_cuxiao_youhui);
        tv_pingjia = (TextView) foodView.findViewById(R.id.tv_pingjia);

        rl_foot_bottom = (RelativeLayout) foodView.findViewById(R.id.rl_foot_bottom);
        tv_order_cancel = (TextView) foodView.findViewById(R.id.tv_order_cancel);
        tv_order_payment = (TextView) foodView.findViewById(R.id.tv_order_payment);

        tv_order_cancel.setOnClickListener(this);
        tv_order_payment.setOnClickListener(this);
        tv_pingjia.setOnClickListener(this);
        // The coupon list starts empty and is filled from the response in initFootView.
        adapter_coupon = new CouponListAdapter(activity, new ArrayList<>());
        lv_coupon_list.setAdapter(adapter_coupon);
        // Type 0 shows cancel and pay. Type 1 turns the payment slot into an orange logistics
        // button and hides cancel. Type 2 relabels them as buy-again and return, and type 3 hides
        // the whole bottom bar. Type 4 turns the payment slot into a gray cancel button and hides
        // the left one.
        switch (type) {
            case 0:
                tv_order_cancel.setText(activity.getResources().getString(R.string.txt_alreadypay_quxiao));
                tv_order_payment.setText(activity.getResources().getString(R.string.txt_waitpay_adapter_item_zhifu));
                break;
            case 1:
                tv_order_payment.setText(activity.getResources().getString(R.string.txt_waitreceive_wuliu));
                tv_order_payment.setTextColor(getResources().getColor(R.color.white));
                tv_order_payment.setBackground(getResources().getDrawable(R.drawable.order_alreadyfinished_orange_bg));
                tv_order_cancel.setVisibility(View.GONE);
                break;
            case 2:
                tv_order_cancel.setText(activity.getResources().getString(R.string.txt_foot_child_again));
                tv_order_payment.setText(activity.getResources().getString(R.string.txt_alreadyfinish_tuihuo));
                break;
            case 3:
                rl_foot_bottom.setVisibility(View.GONE);
                break;
            case 4:
                tv_order_payment.setText(activity.getResources().getString(R.string.txt_alreadypay_quxiao));
                tv_order_payment.setTextColor(getResources().getColor(R.color.order_bottom_gray));
                tv_order_payment.setBackground(getResources().getDrawable(R.drawable.order_bottom_gray_bg));
                tv_order_cancel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        expandable_order_info.addFooterView(foodView);
    }

    private void initFootView(OrderInfoBean bean) {
        tempBean = bean;
        // The footer's tv_order_no shows bean.getUser(); the order number itself is shown in the
        // header by getOrderInfoData.
        tv_order_no.setText(bean.getUser());
        tv_payment_type.setText(bean.getPayment_type());
        tv_order_amount.setText(bean.getOrder_amount());
        tv_manjian_discount.setText(bean.getTotal_manjian_money());
        tv_youhuiquan_discount.setText(bean.getTotal_discount_money());
        tv_freight_amount.setText(bean.getFreight_amount());
        tv_payment_amount.setText(bean.getPayment_amount());
        tv_zhekou_youhui.setText(bean.getTotal_bd_yh());
        tv_cuxiao_youhui.setText(bean.getTotal_promotion_yh());
        adapter_coupon.addData(bean.getCoupon_list());
        // On a finished order (type 2) the payment slot is the return button, shown only when
        // refund_flag is 1; the other types keep their pay, logistics or cancel button.
        tv_order_payment.setVisibility(type != 2 || bean.getRefund_flag() == 1 ? View.VISIBLE : View.GONE);
        // The comment button appears only for type 2; any nonzero commented value shows the
        // already-commented label instead of the invitation.
        if (type == 2) {
            tv_pingjia.setText(bean.getCommented() != 0 ? activity.getResources().getString(R.string.txt_fragmentorderinfo_yi) : activity.getResources().getString(R.string.txt_alreadyfinish_pingjia));
            tv_pingjia.setVisibility(View.VISIBLE);
        }
        // The notify flag is shown as a yes or no string rather than as a raw boolean.
        if (bean.isNotify_flag()) {
            tv_notify_flag.setText(activity.getResources().getString(R.string.txt_commitorder_yes));
        } else {
            tv_notify_flag.setText(activity.getResources().getString(R.string.txt_commitorder_no));
        }
        tv_receiving_time.setText(bean.getReceiving_time());
    }

    @Override
    public void onClick(View v) {
        // The view id picks the button and type then picks the action; a click whose type has no
        // branch does nothing.
        switch (v.getId()) {
            case R.id.tv_order_cancel:
                if (type == 0) {
                    // Records that the dialog came from the left button of an unpaid order, so the
                    // confirmation sends state code 0.
                    pay_cancel_type = 1;
                    // The dialog is created once and reused, so its listener is registered only on
                    // the first open.
                    if (cancelOrderDialog == null) {
                        cancelOrderDialog = CancelOrderDialog.getInstance(activity);
                        cancelOrderDialog.setOnClickDialogListener(this);
                    }
                    // The order id is set again on every open, since the dialog instance is kept
                    // across clicks.
                    cancelOrderDialog.setOrderid(orderNo);
                    cancelOrderDialog.showDialog();
                } else if (type == 2) {//再次购买
                    rebuyGoods(orderNo);
                }
                break;
            case R.id.tv_order_payment:
                if (type == 0) {
                    // A type 0 order pays from the right button; the others reuse that slot for
                    // cancel, logistics or return.
                    gotoPay(orderNo);
                } else if (type == 4) {
                    // Records that the dialog came from the right button of a type 4 order, so the
                    // confirmation sends state code 4.
                    pay_cancel_type = 2;
                    if (cancelOrderDialog == null) {
                        cancelOrderDialog = CancelOrderDialog.getInstance(activity);
                        cancelOrderDialog.setOnClickDialogListener(this);
                    }
                    cancelOrderDialog.setOrderid(orderNo);
                    cancelOrderDialog.showDialog();
                } else if (type == 1) {//查看物流
                    // The logistics view is requested by a local "wuliu" broadcast rather than by
                    // starting a screen; any receiver lives outside this fragment.
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
                    manager.sendBroadcast(new Intent("wuliu"));
                } else if (type == 2) {//  退货
                    Intent intent = new Intent(activity, ReturnGoodsApplyActivity.class);
                    intent.putExtra("order_no", orderNo);
                    startActivity(intent);
                }
                break;
            case R.id.tv_pingjia://去评价
                Intent intentPingjia = new Intent(activity, MyOrderCommentActivity.class);
                // Only a commented value of exactly 1 counts as already commented for the comment
                // screen.
                intentPingjia.putExtra("MyOrderIsComment", tempBean.getCommented() == 1 ? true : false);
                intentPingjia.putExtra("order_no", tempBean.getOrder_no());
                // Request code 17 is the one onActivityResult checks on return.
                startActivityForResult(intentPingjia, 17);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 17. Then the order is marked as
        // commented locally and the label is switched, with no new fetch.
        if (requestCode == 17 && resultCode == 17) {
            tempBean.setCommented(1);
            tv_pingjia.setText(activity.getResources().getString(R.string.txt_fragmentorderinfo_yi));
        }
    }

    /**
     * Asks the server for a payment number for the order and opens PaylistActivity with it as
     * "payID"; a failure only shows the error message.
     */
    private void gotoPay(String order_no) {
        showProgress(true, "");

        HttpResultListener<PayBean> listener = new HttpResultListener<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                showProgress(false, "");
                Intent payintent = new Intent(activity, PaylistActivity.class);
                payintent.putExtra("payID", payBean.getPay_no());
                activity.startActivity(payintent);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };

        HttpUtils.getInstance().gotoPay(new RequestSubsciber<PayBean>(listener), PreferenceUtils.getInstance().getAppToken(), order_no);
    }

    /**
     * Asks the server to put the order's goods back for purchase; status 0 opens HomeActivity with
     * main_index 2, and any other status shows the server's message.
     */
    private void rebuyGoods(String order_no) {
        showProgress(true, "");

        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false, "");
                if (result.getStatus() == 0) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("main_index", 2);
                    activity.startActivity(intent);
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
        HttpUtils.getInstance().reBuyGoods(new RequestSubsciber<Result>(listener), PreferenceUtils.getInstance().getAppToken(), order_no);
    }

    /**
     * Backing out of the dialog only closes it; no request is sent and pay_cancel_type keeps its
     * value.
     */
    @Override
    public void onClickSureBack(String orderid) {
        cancelOrderDialog.dismiss();
    }

    @Override
    public void onClickSureCancel(String orderid, String cancel_type) {
        // The progress indicator here is the host activity's, since the success path finishes that
        // activity.
        activity.showProgress(true, "");
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                activity.showProgress(false, "");
                // On status 0 the dialog closes, the matching list is told to refresh by broadcast
                // and the screen finishes. On another status the dialog stays open so the user can
                // retry, while a network failure closes it.
                if (result.getStatus() == 0) {
                    cancelOrderDialog.dismiss();
                    CommonUtils.getCommonUtils().showTost(activity.getResources().getString(R.string.txt_alreadypayfragmnet));
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
                    // The broadcast follows where the dialog was opened: "daizhifu" for a type 0
                    // cancel, "yizhifu" for a type 4 cancel.
                    if (pay_cancel_type == 1) {
                        manager.sendBroadcast(new Intent("daizhifu"));
                    } else if (pay_cancel_type == 2) {
                        manager.sendBroadcast(new Intent("yizhifu"));
                    }
                    activity.finish();
                } else {
                    CommonUtils.getCommonUtils().showTost(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                activity.showProgress(false, "");
                cancelOrderDialog.dismiss();
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };

        // The state code sent with the order id is 0 for a cancel started from a type 0 order and
        // 4 for one from a type 4 order.
        if (pay_cancel_type == 1) {
            HttpUtils.getInstance().setmyorderremove(new RequestSubsciber<Result>(listener), PreferenceUtils.getInstance().getAppToken(), orderid, 0, cancel_type);
        } else if (pay_cancel_type == 2) {
            HttpUtils.getInstance().setmyorderremove(new RequestSubsciber<Result>(listener), PreferenceUtils.getInstance().getAppToken(), orderid, 4, cancel_type);
        }
    }
}
