/*
 * Shows one paged list of orders for the order type passed to getInstance, fifteen rows per
 * request. initView reads that type, binds the list with an empty adapter and an empty-state
 * image, and wires pull-to-refresh and load-more. It then loads the first page. Refresh and
 * load-more share one page counter in getData: a refresh resets it to 1, each successful response
 * moves it on by one, and load-more is switched off once the total is reached. Tapping a row opens
 * its detail screen.
 */
package so.sao.android.ordergoods.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.OrderDetailActivity;
import so.sao.android.ordergoods.mine.adapter.OrderQueryAdapter;
import so.sao.android.ordergoods.mine.bean.SearchOrderBean;
import so.sao.android.ordergoods.mine.bean.SearchOrderGroup;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.LoadRefreshListLayout;

public class OrderQueryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private LoadRefreshListLayout refreshLayout;
    private ListView listView;

    private OrderQueryAdapter adapter;

    private int type;
    private Handler handler = new Handler();
    private ImageView emptyView;

    /**
     * Stores type in the arguments Bundle that initIntent reads back. A fragment created any other
     * way has no arguments, and getArguments().getInt would then fail.
     */
    public static OrderQueryFragment getInstance(int type) {

        OrderQueryFragment fragment = new OrderQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_query;
    }

    @Override
    public void initView(View view) {
        // Order matters here. type must be read before getData sends it, and the views must be
        // bound before initListener uses refreshLayout.
        initIntent();
        findView(view);
        initListener();
        getData(true);
    }

    /**
     * Next page to request, counted from 1. It only advances after a successful response, so a
     * failed load-more asks for the same page again.
     */
    private int page = 1;
    private int count = 15;
    private void initListener() {

        initRefreshLayout();

        listView.setOnItemClickListener(this);
    }

    private void initIntent() {
        type = getArguments().getInt("type");
    }

    private void findView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        listView = view.findViewById(R.id.listView);
        emptyView = view.findViewById(R.id.iv_empty_view);

        // Starts with no data, so the list shows emptyView until the first response reaches
        // setData.
        adapter = new OrderQueryAdapter(getContext(),null);
        listView.setAdapter(adapter);

        listView.setEmptyView(emptyView);
    }
    private void initRefreshLayout() {
        // 下拉刷新监听
        refreshLayout.setColorSchemeResources(R.color.yellow,R.color.home_youhuijihe_textcolor,R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both listeners post the load to handler instead of calling getData directly. The
                // load therefore runs on a later pass of the looper belonging to the thread that
                // created the fragment.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                });
            }
        });
        refreshLayout.setOnLoadListener(new LoadRefreshListLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                });
            }
        });
    }

    private void getData(final boolean isRefresh) {
        showProgress(true,"");

        // Only a refresh resets the page. A load-more request uses the page left by the previous
        // success.
        if (isRefresh){
            page = 1;
        }

        HttpResultListener<SearchOrderBean> listener = new HttpResultListener<SearchOrderBean>() {
            @Override
            public void onSuccess(SearchOrderBean bean) {
                showProgress(false,"");
                List<SearchOrderGroup> list = bean.getRows();
                // isRefresh goes to setData together with the rows, telling the adapter whether
                // this is a first page or a later one.
                adapter.setData(list,isRefresh);

                page ++;

                if (isRefresh){
                    refreshLayout.setRefreshing(false);
                    // A refresh turns load-more back on, because an earlier response may have
                    // switched it off at the end of the list.
                    refreshLayout.setLoadMore(true);
                }else {
                    refreshLayout.setLoading(false);
                }
                // Example with total 32 and count 15: after page 1 the counter is 2 and 15 < 32;
                // after page 2 it is 3 and 30 < 32. After page 3 it is 4 and 45 >= 32, so
                // load-more stops. A total of 0 stops it after the first response.
                if (bean.getTotal() <= (page - 1)*count){
                    // 已加载全部数据
                    refreshLayout.setLoadMore(false);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false,"");
                // Only the indicator that belongs to this kind of request is stopped, and page is
                // left unchanged.
                if (isRefresh){
                    refreshLayout.setRefreshing(false);
                }else {
                    refreshLayout.setLoading(false);
                }
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance()
                .getShearchOrderData(new RequestSubsciber<>(listener)
                 ,PreferenceUtils.getInstance().getAppToken()
                ,""
                ,""
                ,type
                ,""
                ,count
                ,page
                );
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the adapter, and the whole SearchOrderGroup is handed to
        // OrderDetailActivity.
        SearchOrderGroup item = adapter.getItem(position);

        OrderDetailActivity.startActivity(getContext(),item);
    }
}
