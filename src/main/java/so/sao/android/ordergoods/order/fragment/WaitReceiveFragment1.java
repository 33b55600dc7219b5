/*
 * Lists the user's orders fetched with list status 1, ten per page, and lets the user open an
 * order's details, view its details with an extra flag, or confirm receipt. initView binds the
 * adapter over list, loads page 1 and wires pull-to-refresh and load-more, and both of these call
 * getAndSetData, which shares the page counter. Confirming receipt goes through a reused
 * ConfirmDecepitDialog that hands the tapped position back to onClickConfirm. A success removes
 * that row from the adapter.
 */
package so.sao.android.ordergoods.order.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.order.MyorderInfoActivity;
import so.sao.android.ordergoods.order.adapter.WaitReceiveFragmentAdapter;
import so.sao.android.ordergoods.order.bean.MyOrderBean;
import so.sao.android.ordergoods.order.bean.MyOrderDataBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterItemI;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.ConfirmDecepitDialog;
import so.sao.android.ordergoods.view.LoadRefreshListLayout;

/**
 * 订单-待收货
 */
public class WaitReceiveFragment1 extends BaseFragment implements MyOrderAdapterItemI, ConfirmDecepitDialog.OnClickConfrimDecepit {
    private ListView order_wait_receive_listview;
    private WaitReceiveFragmentAdapter adapter;
    private List<MyOrderBean> list;
    private ConfirmDecepitDialog confirmDecepitDialog;
    private ImageView iv_empty_view;
    private LoadRefreshListLayout refresh_layout;
    /**
     * Refresh and load callbacks post through this handler, so each load runs on a later turn of
     * the creating thread's loop.
     */
    private Handler handler = new Handler();
    /**
     * Next page to request, counted from 1; a refresh resets it and only a successful load
     * advances it.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.order_waitreceivefragment1;
    }

    @Override
    public void initView(View view) {
        order_wait_receive_listview = (ListView) view.findViewById(R.id.order_wait_receive_listview);
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        refresh_layout = (LoadRefreshListLayout) view.findViewById(R.id.refresh_layout);
        list = new ArrayList<>();
        adapter = new WaitReceiveFragmentAdapter(activity, list);
        adapter.setMyOrderAdapterItemI(this);
        order_wait_receive_listview.setAdapter(adapter);
        order_wait_receive_listview.setEmptyView(iv_empty_view);
        getAndSetData(true);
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
     * A refresh restarts at page 1, and load-more asks for the stored page. Each success raises
     * the page by one and disables load-more once it passes total_page. For example, with
     * total_page 2, load-more turns off after page 2 has loaded and the page becomes 3.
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
                List<MyOrderBean> list = myOrderDataBean.getOrder_data();
                adapter.setList(list, isRefresh);
                page++;
                if (isRefresh) {
                    refresh_layout.setRefreshing(false);
                    // Load-more is re-enabled on each refresh because an earlier last page may
                    // have disabled it.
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
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The arguments after the token are the list status 1, a page size of 10 and the current
        // page.
        HttpUtils.getInstance().getmyorderlist(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), 1, 10, page);
    }

    @Override
    public void gotoInfoActivity(String orderid) {
        Intent myorderintent = new Intent(activity, MyorderInfoActivity.class);
        myorderintent.putExtra("order_no", orderid);
        // order_type 1 matches the list status this fragment requests.
        myorderintent.putExtra("order_type", 1);
        startActivity(myorderintent);
    }

    @Override
    public void bottomleftButtonClick(final int position) {
        // Opens the same detail screen with an extra "wuliu" entry alongside order_no and without
        // order_type.
        Intent intent = new Intent(activity, MyorderInfoActivity.class);
        intent.putExtra("wuliu", "wuliu");
        intent.putExtra("order_no", adapter.getItem(position).getOrder_no());
        startActivity(intent);
    }

    @Override
    public void bottomrightButtonClick(final int position) {
        // The dialog is built once and reused; each click stores the tapped position, which comes
        // back through onClickConfirm.
        if (confirmDecepitDialog == null) {
            confirmDecepitDialog = new ConfirmDecepitDialog(activity);
            confirmDecepitDialog.setOnClickPayCommitListener(this);
        }
        confirmDecepitDialog.setPosition(position);
        confirmDecepitDialog.show();
    }

    /**
     * The order number is read from the adapter at this position when the request is sent, and a
     * success removes the row at that same position. Progress here goes through the host activity
     * rather than the fragment.
     */
    private void confirmReceipt(final int position) {
        activity.showProgress(true, "");
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                activity.showProgress(false, "");
                adapter.remove(position);
                // The dialog is closed only on success; a failure leaves it open so the user can
                // confirm again.
                if (confirmDecepitDialog != null && confirmDecepitDialog.isShowing()) {
                    confirmDecepitDialog.dismiss();
                }
                CommonUtils.getCommonUtils().showCenterToast(activity.getResources().getString(R.string.txt_waitreceive_shouhuo));
            }

            @Override
            public void onFail(Throwable e) {
                activity.showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().setmyorderconfirmreceipt(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), adapter.getItem(position).getOrder_no(), 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads from page 1, which drops any extra pages loaded
        // before it was hidden.
        if (!hidden) {
            getAndSetData(true);
        }
    }

    @Override
    public void onClickConfirm(int position) {
        confirmReceipt(position);
    }
}
