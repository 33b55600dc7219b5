/*
 * Shows finished orders in a paged pull-to-refresh list and sends each row's actions to other
 * screens or to the server. initView builds the adapter, registers a local broadcast receiver,
 * loads page 1 and wires the refresh and load-more listeners, which both go through getAndSetData.
 * The shared page counter picks the next page to fetch and decides when load-more is switched off.
 * Row callbacks from the adapter open the order detail, send a re-buy request, open the return
 * request screen or open the comment screen. A comment-success broadcast marks the remembered row
 * as commented, and onDestroy unregisters the receiver.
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
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.order.MyOrderCommentActivity;
import so.sao.android.ordergoods.order.MyorderInfoActivity;
import so.sao.android.ordergoods.order.ReturnGoodsApplyActivity;
import so.sao.android.ordergoods.order.adapter.AlreadyFinishFragmentAdapter;
import so.sao.android.ordergoods.order.bean.MyOrderBean;
import so.sao.android.ordergoods.order.bean.MyOrderDataBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterFinishedItemI;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.LoadRefreshListLayout;

public class AlreadyFinishFragment extends BaseFragment implements MyOrderAdapterFinishedItemI {

    private LoadRefreshListLayout refresh_layout;
    private ImageView iv_empty_view;
    private ListView order_already_finish_listview;
    /**
     * Bound to the looper of the thread that constructs the fragment; refresh and load requests
     * are posted through it as separate messages instead of running inside the layout's callback.
     */
    private Handler handler=new Handler();
    private AlreadyFinishFragmentAdapter adapter;
    private List<MyOrderBean> list;
    /**
     * Next page to request, counting from 1: a refresh resets it to 1 and each successful response
     * adds one, so it stays one past the last page shown.
     */
    private int page=1;
    /**
     * 点击的item的订单item
     */
    private MyOrderBean clickOrderBean;


    @Override
    public int getLayoutId() {
        return R.layout.order_alreadyfinishfragment;
    }

    @Override
    public void initView(View mView) {
        refresh_layout= (LoadRefreshListLayout) mView.findViewById(R.id.refresh_layout);
        iv_empty_view= (ImageView) mView.findViewById(R.id.iv_empty_view);
        order_already_finish_listview= (ListView) mView.findViewById(R.id.order_already_finish_listview);
        list=new ArrayList<>();
        // Registered before the first load so comment-success broadcasts reach this fragment until
        // onDestroy removes the receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,new IntentFilter("com.synerel.zz.ACTION_COMMENT_SUCCESS"));
        adapter=new AlreadyFinishFragmentAdapter(activity,list);
        adapter.setMyOrderAdapterItemI(this);
        order_already_finish_listview.setAdapter(adapter);
        // The image shows whenever the adapter reports no rows, including after a refresh that
        // returns none.
        order_already_finish_listview.setEmptyView(iv_empty_view);
        // Page 1 is loaded here; the listeners set up next only handle later pulls and scrolls.
        getAndSetData(true);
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
                // Posting defers the request to a later message, so it does not start inside the
                // refresh callback itself.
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
     * Requests one page of finished orders and passes isRefresh to adapter.setList, so the adapter
     * can tell a fresh first page from a further page. The same flag decides which spinner to
     * stop.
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
                list=myOrderDataBean.getOrder_data();
                List<MyOrderBean> list=myOrderDataBean.getOrder_data();
                adapter.setList(list,isRefresh);
                // Example: a refresh sets page to 1, requests page 1, and success moves page to 2,
                // which the next load-more then asks for.
                page++;
                if (isRefresh){
                    refresh_layout.setRefreshing(false);
                    // A fresh first page turns load-more back on, and the check below may turn it
                    // off again straight away.
                    refresh_layout.setLoadMore(true);
                }else{// 如果是加載
                    refresh_layout.setLoading(false);

                }
                // Example: with total_page 3, the third successful load leaves page at 4, and 3 <
                // 4 stops further loading. With total_page 0, loading stops after the first
                // response.
                if (myOrderDataBean.getTotal_page()<page){
                    refresh_layout.setLoadMore(false);
                }
            }
            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // Only the spinner that started this request is stopped, and page is left
                // unchanged, so the next load asks for the same page again.
                if (isRefresh){
                    refresh_layout.setRefreshing(false);
                }else{// 如果是加載
                    refresh_layout.setLoading(false);
                }
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The 2 is the same order type given to the detail screen in gotoInfoActivity. page is
        // read when the request is built, after any reset above.
        HttpUtils.getInstance().getmyorderlist(new RequestSubsciber<MyOrderDataBean>(listener), PreferenceUtils.getInstance().getAppToken(),2,10,page);
    }

    /**
     * 中View點擊進入詳情頁面
     * @param orderid
     */
    @Override
    public void gotoInfoActivity(String orderid) {
        Intent myorderintent =new Intent(activity, MyorderInfoActivity.class);
        myorderintent.putExtra("order_no",orderid);
        // Uses the same type value as the list request.
        myorderintent.putExtra("order_type", 2);
        startActivity(myorderintent);
    }

    /**
     * 再次購買
     * @param position
     */
    @Override
    public void bottomleftButtonClick(int position) {
        // A null row is skipped, so no re-buy request goes out without an order number.
        MyOrderBean bean= adapter.getItem(position);
        if (bean!=null){
            rebuyGoods(bean.getOrder_no());
        }
    }

    /**
     * 再次購買 addCar
     * @param order_no
     */
    private void rebuyGoods(String order_no) {
        showProgress(true, "");
        HttpResultListener<Result> l=new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false, "");
                // Status 0 counts as success and opens HomeActivity with main_index 2. Any other
                // status keeps the user here and shows the server's message.
                if (result.getStatus()==0){
                    Intent intent=new Intent(activity, HomeActivity.class);
                    intent.putExtra("main_index",2);
                    activity.startActivity(intent);
                }else{
                    CommonUtils.getCommonUtils().showCenterToast(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().reBuyGoods(new RequestSubsciber<Result>(l), PreferenceUtils.getInstance().getAppToken(),order_no);
    }

    /**
     * 申请退货
     * @param position
     */
    @Override
    public void bottomrightButtonClick(int position) {
        Intent intent = new Intent(activity, ReturnGoodsApplyActivity.class);
        intent.putExtra("order_no",adapter.getItem(position).getOrder_no());
        startActivity(intent);
    }

    /**
     * 顯示時刷新
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the list restarts from page 1, so rows changed
        // elsewhere are reloaded.
        if (!hidden){
            getAndSetData(true);
        }
    }
    /**
     * 评价
     * @param bean
     */
    @Override
    public void commentButtonClick(MyOrderBean  bean) {
        // Remembered so the comment-success receiver can update this same row object.
        clickOrderBean = bean;
        Intent intent = new Intent(activity, MyOrderCommentActivity.class);
        // Passes true only when getCommented() returns 1.
        intent.putExtra("MyOrderIsComment",bean.getCommented()==1);
        intent.putExtra("order_no",bean.getOrder_no());
        // Started with request code 17; the row itself is updated by the broadcast receiver below.
        startActivityForResult(intent, 17);
    }
    /**
     * 评论成功
     */
    private BroadcastReceiver receiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates the bean commentButtonClick kept in place and redraws the list without a
            // new request; a comment given from the order detail leaves no bean here.
            if (clickOrderBean != null) {
                clickOrderBean.setCommented(1);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver!=null){
            // Pairs with the registration in initView. The field is set at construction, so the
            // check always passes.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
    }
}
