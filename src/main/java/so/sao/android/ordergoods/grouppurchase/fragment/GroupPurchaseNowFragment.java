/*
 * Shows group-purchase entries fetched with type "2". initView wires a ListView to an empty
 * adapter and starts the first request, and onHiddenChanged repeats the request whenever the
 * fragment becomes visible again. The progress indicator goes on before each request and is
 * cleared in both the success and failure callbacks.
 */
package so.sao.android.ordergoods.grouppurchase.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.grouppurchase.GroupPurchaseActivity;
import so.sao.android.ordergoods.grouppurchase.adapter.GroupPurchaseNowAdapter;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 正在开团
 */
public class GroupPurchaseNowFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_purchase_now;
    }

    private ListView list_vw;
    private ImageView iv_empty_view;
    private GroupPurchaseNowAdapter adapter;

    @Override
    public void initView(View v) {
        list_vw = (ListView) v.findViewById(R.id.list_vw);
        iv_empty_view = (ImageView) v.findViewById(R.id.iv_empty_view);
        // Set before the adapter gets rows, so the empty image covers both the wait and a reply
        // with zero rows.
        list_vw.setEmptyView(iv_empty_view);
        adapter = new GroupPurchaseNowAdapter((GroupPurchaseActivity) activity, new ArrayList<GroupPurchaseBean>());
        list_vw.setAdapter(adapter);
        getList();
    }

    private void getList() {
        showProgress(true);
        HttpResultListener<List<GroupPurchaseBean>> listener = new HttpResultListener<List<GroupPurchaseBean>>() {
            @Override
            public void onSuccess(List<GroupPurchaseBean> response) {
                showProgress(false);
                // Each reshow fetches again and passes the new rows here, so the adapter's addData
                // decides how they combine with rows already shown.
                adapter.addData(response);
            }

            @Override
            public void onFail(Throwable t) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(t.getMessage());
            }
        };
        HttpUtils.getInstance().getGroupPurchaseDatas(new RequestSubsciber<List<GroupPurchaseBean>>(listener), "2");
    }

@Override
public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden){//重新显示时刷新列表
        getList();
    }
}

}
