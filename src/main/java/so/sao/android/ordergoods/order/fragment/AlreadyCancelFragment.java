/*
 * Shows a paged order list fetched through getmyorderlist with the fixed arguments 3 and 10 and
 * the current page. Pull-to-refresh, load-more and becoming visible again all go through
 * getAndSetData, which shares the page counter: a refresh resets it to 1, and each success
 * advances it. Adapter callbacks open the detail screen, send a rebuy request that on status 0
 * opens HomeActivity at main_index 2, or open one shared DeleteOrderDialog. That dialog answers
 * through onClickIsDelete, which deletes the order remotely and removes its row.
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
import so.sao.android.ordergoods.dialog.DeleteOrderDialog;
import so.sao.android.ordergoods.home.HomeActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.order.MyorderInfoActivity;
import so.sao.android.ordergoods.order.adapter.AlreadyCancelFragmentAdapter;
import so.sao.android.ordergoods.order.bean.MyOrderBean;
import so.sao.android.ordergoods.order.bean.MyOrderDataBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterItemI;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.LoadRefreshListLayout;

public class AlreadyCancelFragment extends BaseFragment implements MyOrderAdapterItemI, DeleteOrderDialog.OnClickDialogListener {
    private LoadRefreshListLayout refresh_layout;
    private ListView order_already_cancle_listview;
    private ImageView iv_empty_view;
    private AlreadyCancelFragmentAdapter adapter;
    /**
     * Bound to the looper of the thread that constructs the fragment. The refresh and load
     * listeners post their fetch to it as a later message.
     */
    private Handler handler = new Handler();
    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh and is incremented only
     * after a successful fetch.
     */
    private int page = 1;
    private int totalPage;
    /**
     * Created on the first delete click and reused after that, so its stored order id and index
     * are overwritten on each click.
     */
    private DeleteOrderDialog deleteOrderDialog;

    @Override
    public int getLayoutId() {
        return R.layout.order_alreadycancelfragment;
    }

    @Override
    public void initView(View view) {
        refresh_layout = (LoadRefreshListLayout) view.findViewById(R.id.refresh_layout);
        order_already_cancle_listview = (ListView) view.findViewById(R.id.order_already_cancle_listview);
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);

        // The adapter starts empty and the first fetch fills it. Until then, the ImageView set as
        // the empty view is shown by the ListView.
        adapter = new AlreadyCancelFragmentAdapter(activity, new ArrayList<MyOrderBean>());
        adapter.setMyOrderAdapterItemI(this);
        order_already_cancle_listview.setAdapter(adapter);
        order_already_cancle_listview.setEmptyView(iv_empty_view);
        // The first load runs as a refresh, so it always asks for page 1.
        getAndSetData(true);
        setFrameLayout();

    }

    /**
     * 设置下拉刷新视图和加载的相关方法
     */
    private void setFrameLayout() {
        // 设置下拉样式颜色
        refresh_layout.setColorSchemeResources(R.color.yellow, R.color.home_youhuijihe_textcolor, R.color.colorAccent);
        // 设置下拉刷新
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting runs the reload as a separate handler message, not inside the refresh
                // callback itself.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 下拉刷新重新设置数据
                        getAndSetData(true);
                    }
                });
            }
        });
        // 设置加载更多
        refresh_layout.setOnLoadListener(new LoadRefreshListLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 加载更多
                        getAndSetData(false);
                    }
                });
            }
        });
    }

    /**
     * 初始化网络请求
     */
    private void getAndSetData(final boolean isRefresh) {
        // The progress indicator is shown for both refresh and load-more, and both onSuccess and
        // onFail hide it again.
        showProgress(true, "");
        if (isRefresh) { // 如果是刷新
            page = 1;
        }

        HttpResultListener<MyOrderDataBean> listener = new HttpResultListener<MyOrderDataBean>() {
            @Override
            public void onSuccess(MyOrderDataBean myOrderDataBean) {
                showProgress(false, "");
                totalPage = myOrderDataBean.getTotal_page();
                List<MyOrderBean> list = myOrderDataBean.getOrder_data();
                adapter.setList(list, isRefresh);
                // page advances only here, so a failed load-more leaves it unchanged and the next
                // attempt requests the same page.
                page++;
                // 设置不同情况下的刷新结束状态
                if (isRefresh) {
                    refresh_layout.setRefreshing(false);
                    // 重新加载数据后, 应该重置加载状态
                    refresh_layout.setLoadMore(true);
                } else {
                    refresh_layout.setLoading(false);
                }
                // For example, with total_page 2, the first refresh moves page to 2, and 2 < 2 is
                // false, so load-more stays on. The next load-more moves page to 3, and 2 < 3, so
                // load-more is turned off.
                if (myOrderDataBean.getTotal_page() < page) { // 不在加载数据
                    refresh_layout.setLoadMore(false);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // Stops whichever indicator this call started, then toasts the exception message.
                // The list is left as it was.
                if (isRefresh) {
                    refresh_layout.setRefreshing(false);
                } else {
                    refresh_layout.setLoading(false);
                }
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        // The token is read from preferences on every call. page is read here, after the refresh
        // reset above.
        HttpUtils.getInstance().getmyorderlist(new RequestSubsciber<MyOrderDataBean>(listener)
                , PreferenceUtils.getInstance().getAppToken(), 3, 10, page);
    }


    /**
     * 点击跳转的回调
     *
     * @param orderid 订单号
     */
    @Override
    public void gotoInfoActivity(String orderid) {
        Intent myorderintent = new Intent(activity, MyorderInfoActivity.class);
        myorderintent.putExtra("order_no", orderid);
        // Passes 3, the same value this fragment uses as the list argument in getmyorderlist.
        myorderintent.putExtra("order_type", 3);
        startActivity(myorderintent);
    }

    /**
     * 底部左边按钮的点击回调，在这里是重新购买
     *
     * @param position item的位置
     */
    @Override
    public void bottomleftButtonClick(int position) {
        // A result status of 0 opens HomeActivity with main_index 2. Any other status only toasts
        // the message from the result.
        showProgress(true, "");
        HttpResultListener<Result> l = new HttpResultListener<Result>() {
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
        // The order number is taken from the adapter row at click time, before the request is
        // sent.
        HttpUtils.getInstance().reBuyGoods(new RequestSubsciber<Result>(l), PreferenceUtils.getInstance().getAppToken(), adapter.getItem(position).getOrder_no());
    }


    /**
     * 底部右边按钮的回调
     *
     * @param position item的位置
     */
    @Override
    public void bottomrightButtonClick(int position) {
        // 弹出dialog
        if (deleteOrderDialog == null) {
            // The listener is attached once, when the dialog is created. Later clicks reuse the
            // same instance and listener.
            deleteOrderDialog = DeleteOrderDialog.getInstance(activity);
            deleteOrderDialog.setOnClickDialogListener(this);
        }
        // The order id and row index are stored on the dialog. onClickIsDelete gets the id back as
        // its argument and reads the index with getIndex for row removal.
        deleteOrderDialog.setOrderid(adapter.getItem(position).getOrder_no());
        deleteOrderDialog.setIndex(position);
        deleteOrderDialog.showDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A change from hidden to visible reloads from page 1. Hiding the fragment triggers no
        // fetch.
        if (!hidden) {
            getAndSetData(true);
        }
    }

    @Override
    public void onClickIsDelete(String orderid, Boolean isDelete) {
        // On success, the row is removed at the index saved in bottomrightButtonClick and a fixed
        // string is toasted. On failure, the dialog is dismissed and the error is toasted, and the
        // row stays.
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false, "");
                deleteOrderDialog.dismiss();
                adapter.remove(deleteOrderDialog.getIndex());
                CommonUtils.getCommonUtils().showTost(activity.getResources().getString(R.string.txt_alreadycancelfragment));
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                deleteOrderDialog.dismiss();
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // isDelete is a boxed Boolean, so a null value would throw NullPointerException on
        // unboxing. Only a confirmation shows progress and calls the server with the order id and
        // 3.
        if (isDelete) {
            showProgress(true, "");
            HttpUtils.getInstance().setmycancelorderdelete(new RequestSubsciber<Result>(listener), PreferenceUtils.getInstance().getAppToken(), orderid, 3);
        } else {
            deleteOrderDialog.dismiss();
        }
    }
}
