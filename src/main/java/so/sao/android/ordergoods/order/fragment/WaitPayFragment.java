/*
 * Lists the user's orders fetched with list status 0, ten per page, and lets the user open, cancel
 * or pay for each one. initView builds the adapter over waitPayBeanList, loads page 1, registers a
 * local broadcast receiver and wires pull-to-refresh and load-more. The receiver, the refresh and
 * load callbacks and re-showing the fragment all funnel into getAndSetData, which shares the page
 * counter. Cancelling goes through a reused CancelOrderDialog that carries the row index and order
 * number back to onClickSureCancel. Paying requests a pay number and opens PaylistActivity, and a
 * result code of 17 from it closes the host activity.
 */
package so.sao.android.ordergoods.order.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.dialog.CancelOrderDialog;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.order.MyorderInfoActivity;
import so.sao.android.ordergoods.order.adapter.WaitPayFragmentAdapter;
import so.sao.android.ordergoods.order.bean.MyOrderBean;
import so.sao.android.ordergoods.order.bean.MyOrderDataBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterItemI;
import so.sao.android.ordergoods.pay.PaylistActivity;
import so.sao.android.ordergoods.shoppingcart.bean.PayBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.LoadRefreshListLayout;

/**
 * 订单-待付款
 */

public class WaitPayFragment extends BaseFragment implements MyOrderAdapterItemI, CancelOrderDialog.OnClickDialogListener {
    private ListView lv_waitpay;
    private WaitPayFragmentAdapter adapter;
    //广播
    private MyBroadcastReceiver receiver;
    private List<MyOrderBean> waitPayBeanList;
    private ImageView iv_empty_view;
    private CancelOrderDialog cancelOrderDialog;
    private LoadRefreshListLayout refresh_layout;
    /**
     * Bound to the thread that builds the fragment; the refresh and load callbacks post through
     * it, so the load runs on a later turn of that thread's loop instead of inside the layout's
     * callback.
     */
    private Handler handler = new Handler();
    /**
     * Next page to request, counted from 1; every refresh resets it to 1 and only a successful
     * load advances it, so a failed load-more asks for the same page again next time.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.order_waitpayfragment;
    }

    @Override
    public void initView(View view) {
        lv_waitpay = (ListView) view.findViewById(R.id.lv_waitpay);
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        refresh_layout = (LoadRefreshListLayout) view.findViewById(R.id.refresh_layout);
        waitPayBeanList = new ArrayList<>();
        adapter = new WaitPayFragmentAdapter(activity, waitPayBeanList);
        adapter.setMyOrderAdapterItemI(this);
        lv_waitpay.setAdapter(adapter);
        lv_waitpay.setEmptyView(iv_empty_view);
        // The first page loads as soon as the views are bound, before the refresh listeners exist.
        getAndSetData(true);
        // The null check keeps this fragment instance from registering more than one receiver if
        // initView runs again; onDestroy unregisters it.
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            // Any local broadcast with this action reloads the list from page 1, so other screens
            // can make this list refresh.
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("daizhifu"));
        }
        setFrameLayout();
    }

    private void setFrameLayout() {
        refresh_layout.setColorSchemeResources(R.color.yellow,
                R.color.home_youhuijihe_textcolor,
                R.color.colorAccent);
        //下拉刷新
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getAndSetData(true);
                    }
                });
            }
        });
        refresh_layout.setOnLoadListener(new LoadRefreshListLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getAndSetData(false);
                    }
                });
            }
        });
    }

    /**
     * Shows progress, picks the page, and requests it; the callbacks hide progress and stop
     * whichever indicator started the load. For example, a refresh sets page to 1 and a success
     * raises it to 2; with total_page 1, the check 1 < 2 turns load-more off. With total_page 3,
     * load-more stays on until page 3 has loaded and page becomes 4.
     */
    private void getAndSetData(final boolean isRefresh) {
        showProgress(true, "");
        if (isRefresh) {
            page = 1;
        }
        HttpResultListener<MyOrderDataBean> listener = new HttpResultListener<MyOrderDataBean>() {
            @Override
            public void onSuccess(MyOrderDataBean myOrderDataBean) {
                showProgress(false, "");
                // isRefresh goes with the page's orders so the adapter can tell a first page from
                // a later one.
                adapter.setList(myOrderDataBean.getOrder_data(), isRefresh);
                page++;
                if (isRefresh) {
                    refresh_layout.setRefreshing(false);
                    // Load-more is switched back on after each refresh because an earlier last
                    // page may have turned it off; the check below can turn it off again.
                    refresh_layout.setLoadMore(true);
                } else {
                    refresh_layout.setLoading(false);
                }
                if (myOrderDataBean.getTotal_page() < page) {
                    refresh_layout.setLoadMore(false);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                if (isRefresh) {
                    refresh_layout.setRefreshing(false);
                } else {
                    refresh_layout.setLoading(false);
                }
                // On failure the list keeps what it already held and only the error's message is
                // shown.
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The arguments after the token are the list status 0, a page size of 10 and the current
        // page.
        HttpUtils.getInstance().getmyorderlist(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), 0, 10, page);
    }

    //广播
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getAndSetData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Unregistering here pairs with the registration in initView so the manager does not
            // keep a receiver for a destroyed fragment.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
    }

    @Override
    public void gotoInfoActivity(String orderid) {
        Intent myorderintent = new Intent(activity, MyorderInfoActivity.class);
        myorderintent.putExtra("order_no", orderid);
        // order_type 0 matches the list status this fragment requests.
        myorderintent.putExtra("order_type", 0);
        startActivity(myorderintent);
    }

    @Override
    public void bottomleftButtonClick(final int position) {
        // The dialog is built once and reused; each click overwrites its order number and row
        // index, so the confirm callback acts on the row tapped last.
        if (cancelOrderDialog == null) {
            cancelOrderDialog = CancelOrderDialog.getInstance(activity);
            cancelOrderDialog.setOnClickDialogListener(this);
        }
        cancelOrderDialog.setOrderid(adapter.getItem(position).getOrder_no());
        cancelOrderDialog.setIndex(position);
        cancelOrderDialog.showDialog();
    }

    @Override
    public void bottomrightButtonClick(final int position) {
        gotoPay(adapter.getItem(position).getOrder_no());
    }

    /**
     * Asks the server for a pay number for the order, then opens PaylistActivity with it under
     * "payID" using request code 17; on failure it only hides progress and shows the message.
     */
    private void gotoPay(String order_no) {
        showProgress(true, "");
        HttpResultListener<PayBean> l = new HttpResultListener<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                showProgress(false, "");
                Intent payintent = new Intent(activity, PaylistActivity.class);

                payintent.putExtra("payID", payBean.getPay_no());
                WaitPayFragment.this.startActivityForResult(payintent, 17);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().gotoPay(new RequestSubsciber<>(l),
                PreferenceUtils.getInstance().getAppToken(), order_no);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getAndSetData(true);
        }
    }

    /**
     * ----------------------弹出dialog点击------------------------------
     */

    @Override
    public void onClickSureBack(String orderid) {
        // Going back only closes the dialog and sends no request.
        cancelOrderDialog.dismiss();
    }

    @Override
    public void onClickSureCancel(String orderid,String cancel_type) {
        // Sends the removal with status 0 and the cancel type picked in the dialog; the dialog is
        // closed on both success and failure.
        showProgress(true, "");
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false, "");
                cancelOrderDialog.dismiss();
                CommonUtils.getCommonUtils().showTost(activity.getResources().getString(R.string.txt_alreadypayfragmnet));
                // The row index stored when the dialog opened selects the entry to drop from the
                // adapter's own list, which holds every page loaded.
                waitPayBeanList.remove(cancelOrderDialog.getIndex());
                adapter.notifyDataSetChanged();
                // Once the last row is gone the empty image is made visible explicitly.
                if (waitPayBeanList.size() == 0) {
                    iv_empty_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                cancelOrderDialog.dismiss();
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().setmyorderremove(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), orderid, 0,cancel_type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 17 to finish the host activity; any
        // other result leaves the list as it is.
        if (requestCode == 17 && resultCode == 17) {
            activity.finish();
        }
    }

}
