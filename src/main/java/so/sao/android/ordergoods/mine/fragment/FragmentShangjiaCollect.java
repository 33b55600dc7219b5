/*
 * Lists the merchants the user has collected and opens a merchant's detail page when a row is
 * tapped. initView attaches an adapter over an empty list, then loads the data, and
 * pull-to-refresh repeats the same load. Each response is handed to the adapter through setList,
 * and both callbacks hide the progress and stop the refresh spinner.
 */
package so.sao.android.ordergoods.mine.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.home.adapter.ShangjiaShouCangAdapter;
import so.sao.android.ordergoods.home.bean.HomeShopergoodsBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class FragmentShangjiaCollect extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView lv_shangjia_collect;
    private ShangjiaShouCangAdapter adapter;
    private List<HomeShopergoodsBean> list;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView iv_empty_view;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shangjia_collect;
    }

    @Override
    public void initView(View view) {
        lv_shangjia_collect = (ListView) view.findViewById(R.id.lv_shangjia_collect);
        lv_shangjia_collect.setOnItemClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        // The empty-state image shows whenever the adapter has no rows, including before the first
        // response arrives.
        lv_shangjia_collect.setEmptyView(iv_empty_view);
        list = new ArrayList<HomeShopergoodsBean>();
        // The adapter is assigned before getAndSetData runs, so the callback has one to fill.
        adapter = new ShangjiaShouCangAdapter(activity, list);
        lv_shangjia_collect.setAdapter(adapter);
        getAndSetData();
        setSwipeLayout();
    }

    /**
     * A pull-down reloads through getAndSetData, whose callbacks stop the spinner.
     */
    private void setSwipeLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.home_youhuijihe_textcolor, R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAndSetData();
            }
        });
    }

    private void getAndSetData() {
        showProgress(true, "");
        HttpResultListener<List<HomeShopergoodsBean>> listener = new HttpResultListener<List<HomeShopergoodsBean>>() {
            @Override
            public void onSuccess(List<HomeShopergoodsBean> homeShopergoodsBeen) {
                showProgress(false, "");
                adapter.setList(homeShopergoodsBeen);
                // Both the success and failure paths stop the refresh spinner.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Nothing here clears the rows on failure; the error message is shown as a toast.
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getshangjiashoucang(new RequestSubsciber<List<HomeShopergoodsBean>>(listener), PreferenceUtils.getInstance().getAppToken());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MerchantDetailsActivity.class);
        HomeShopergoodsBean bean = adapter.getItem(position);
        intent.putExtra("business_id", bean.getBid());
        intent.putExtra("shopname", bean.getName());
        startActivity(intent);
    }
}
