/*
 * Shows paid orders in a paged pull-to-refresh list, where each row can open its detail or be
 * cancelled. initView builds the adapter over alreadyPayBeanList, loads page 1, registers a
 * receiver for the "yizhifu" local broadcast that reloads from page 1, and wires refresh and
 * load-more to getAndSetData. The page counter in getAndSetData picks the next page and turns
 * load-more off after the last one. The cancel button opens one reused CancelOrderDialog that
 * carries the order number and row index. When the dialog confirms, onClickSureCancel sends the
 * cancel request and, on status 0, removes that row in place. onDestroy unregisters the receiver.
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
import so.sao.android.ordergoods.order.adapter.AlreadyPayFragmentAdapter;
import so.sao.android.ordergoods.order.bean.MyOrderBean;
import so.sao.android.ordergoods.order.bean.MyOrderDataBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterItemI;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.LoadRefreshListLayout;

public class AlreadyPayFragmnet extends BaseFragment  implements MyOrderAdapterItemI, CancelOrderDialog.OnClickDialogListener {

    private ListView order_already_finish_listview;
    private ImageView iv_empty_view;
    private LoadRefreshListLayout refresh_layout;
    /**
     * Bound to the looper of the constructing thread; refresh and load requests are posted through
     * it rather than run inside the layout's callbacks.
     */
    private Handler handler=new Handler();
    private AlreadyPayFragmentAdapter adapter;
    private List<MyOrderBean> alreadyPayBeanList;
    /**
     * Created on the first cancel click and reused afterwards. It also carries the pending order
     * number and row index from the click to the confirmation callback.
     */
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Next page to request, counting from 1: reset by a refresh and advanced by one after each
     * successful response.
     */
    private int page=1;
    /**
     * Stays null until initView registers it, so onDestroy only unregisters a receiver that was
     * actually registered.
     */
    private AlreadyPayFragmnet.MyBroadcastReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.order_alreadypayfragment;
    }

    @Override
    public void initView(View mView) {
        order_already_finish_listview= (ListView) mView.findViewById(R.id.order_already_finish_listview);
        iv_empty_view= (ImageView) mView.findViewById(R.id.iv_empty_view);
        refresh_layout= (LoadRefreshListLayout) mView.findViewById(R.id.refresh_layout);
        alreadyPayBeanList=new ArrayList<>();
        adapter=new AlreadyPayFragmentAdapter(activity,alreadyPayBeanList);
        adapter.setMyOrderAdapterItemI(this);
        order_already_finish_listview.setAdapter(adapter);
        order_already_finish_listview.setEmptyView(iv_empty_view);
        getAndSetData(true);
        // The null check stops a repeated initView from registering a second receiver for the same
        // action.
        if (receiver==null){
            receiver=new MyBroadcastReceiver();
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,new IntentFilter("yizhifu"));
        }
        setFrameLayout();
    }

    /**
     * 下拉加載分頁
     */
    private void setFrameLayout() {
        refresh_layout.setColorSchemeResources(R.color.yellow, R.color.home_youhuijihe_textcolor, R.color.colorAccent);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Deferred to a later message, so the request does not start inside the refresh
                // callback.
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
     * Fetches one page of paid orders and passes isRefresh to adapter.setList, so the adapter can
     * tell a fresh first page from a further page. The same flag picks which spinner to stop.
     */
    private void getAndSetData(final boolean isRefresh){
        showProgress(true, "");
        if (isRefresh){
            page=1;
        }
        HttpResultListener<MyOrderDataBean> listener=new HttpResultListener<MyOrderDataBean>() {
            @Override
            public void onSuccess(MyOrderDataBean myOrderDataBean) {
                showProgress(false, "");
                adapter.setList(myOrderDataBean.getOrder_data(),isRefresh);
                // Example: after a refresh, page 1 is fetched and page becomes 2, which the next
                // load-more asks for.
                page++;
                if (isRefresh){
                    refresh_layout.setRefreshing(false);
                    refresh_layout.setLoadMore(true);
                }else{// 如果是加載
                    refresh_layout.setLoading(false);

                }
                // Example: with total_page 2, the second successful load leaves page at 3, and 2 <
                // 3 turns load-more off. With total_page 0, it is off after the first response.
                if (myOrderDataBean.getTotal_page()<page){
                    refresh_layout.setLoadMore(false);
                }
            }
            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // Only the spinner for this request is stopped, and page is left unchanged, so the
                // same page is asked for again next time.
                if (isRefresh){
                    refresh_layout.setRefreshing(false);
                }else{// 如果是加載
                    refresh_layout.setLoading(false);
                }
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // Type 4 matches the order_type sent to the detail screen and the type in the cancel
        // request.
        HttpUtils.getInstance().getmyorderlist(new RequestSubsciber<MyOrderDataBean>(listener), PreferenceUtils.getInstance().getAppToken(),4,10,page);
    }

    class MyBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "yizhifu" broadcast drops the loaded pages and reloads page 1; the intent's
            // extras are not read.
            getAndSetData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver !=null){
            // Removes the registration made in initView.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
    }

    /**
     * 訂單詳情
     * @param orderid
     */
    @Override
    public void gotoInfoActivity(String orderid) {
        Intent myorderintent =new Intent(activity, MyorderInfoActivity.class);
        myorderintent.putExtra("order_no",orderid);
        // Uses the same type value as the list request.
        myorderintent.putExtra("order_type", 4);
        startActivity(myorderintent);
    }

    /**
     * 這個頁面沒有這個功能
     * @param position
     */
    @Override
    public void bottomleftButtonClick(int position) {

    }

    /**
     * 彈出取消訂單對話框
     *
     * @param position
     */
    @Override
    public void bottomrightButtonClick(int position) {
        // Built once and reused, so its listener is attached only the first time.
        if (cancelOrderDialog == null) {
            cancelOrderDialog = CancelOrderDialog.getInstance(activity);
            cancelOrderDialog.setOnClickDialogListener(this);
        }
        // The order number and row index are stored on the dialog because the confirmation
        // callback receives only the order number and cancel type. The stored index is what later
        // finds the row to remove.
        cancelOrderDialog.setOrderid(alreadyPayBeanList.get(position).getOrder_no());
        cancelOrderDialog.setIndex(position);
        cancelOrderDialog.showDialog();
    }

    /**
     * 判斷顯示隱藏
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Showing the fragment again reloads from page 1, so the list reflects changes made
            // elsewhere.
            getAndSetData(true);
        }
    }

    /**
     * 關閉對話框
     * @param orderid
     */
    @Override
    public void onClickSureBack(String orderid) {
        // Backing out only closes the dialog; no request is sent and the list is unchanged.
        cancelOrderDialog.dismiss();
    }

    /**
     * 取消訂單
     * @param orderid
     * @param cancel_type
     */
    @Override
    public void onClickSureCancel(String orderid, String cancel_type) {
        // Progress stays visible until the cancel request answers on either path.
        showProgress(true, "");
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false, "");
                // A non-zero status keeps the dialog open and only shows the server's message, so
                // the user can try again.
                if (result.getStatus()==0){
                    cancelOrderDialog.dismiss();
                    CommonUtils.getCommonUtils().showTost(activity.getResources().getString(R.string.txt_alreadypayfragmnet));
                    // alreadyPayBeanList is the adapter's own list, holding every page loaded.
                    alreadyPayBeanList.remove(cancelOrderDialog.getIndex());
                    // Redraws from the shortened list without another request; page is left as it
                    // was.
                    adapter.notifyDataSetChanged();
                }else{
                    CommonUtils.getCommonUtils().showTost(result.getMsg());
                }
            }
            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // On failure the dialog closes and the row stays in the list.
                cancelOrderDialog.dismiss();
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // cancel_type is passed on exactly as the dialog callback delivered it, with order type 4
        // as in the list request.
        HttpUtils.getInstance().setmyorderremove(new RequestSubsciber<Result>(listener), PreferenceUtils.getInstance().getAppToken(),orderid,4,cancel_type);
    }
}
