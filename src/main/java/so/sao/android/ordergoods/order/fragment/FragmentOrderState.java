/*
 * Shows the logistics steps of one order, whose number comes from the arguments. Each fetch hands
 * the returned list to OrderStateAdapter, which the ListView shows. The fetch runs once in
 * initView and again each time the fragment is shown after being hidden.
 */
package so.sao.android.ordergoods.order.fragment;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.order.adapter.OrderStateAdapter;
import so.sao.android.ordergoods.order.bean.OrderStateBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class FragmentOrderState extends BaseFragment {

    private ListView lv_order_state;
    private List<OrderStateBean> list;
    private OrderStateAdapter adapter;
    private String orderNO;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_state;
    }

    @Override
    public void initView(View view) {
        orderNO = getArguments().getString("order_no");
        lv_order_state = (ListView) view.findViewById(R.id.lv_order_state);
        list = new ArrayList<>();
        adapter = new OrderStateAdapter(activity, list);
        // The request is asynchronous, so the adapter already exists when its callback runs, even
        // though setAdapter comes after this call.
        getLogistics();
        lv_order_state.setAdapter(adapter);
    }

    private void getLogistics() {
        showProgress(true, "");
        HttpResultListener<List<OrderStateBean>> listener = new HttpResultListener<List<OrderStateBean>>() {
            @Override
            public void onSuccess(List<OrderStateBean> logisticsBeen) {
                showProgress(false, "");
                // The returned steps are passed straight to the adapter; a failure leaves the
                // current rows in place and only shows the message.
                adapter.addData(logisticsBeen);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().checkLogistics(new RequestSubsciber<>(listener), PreferenceUtils.getInstance().getAppToken(), orderNO);
    }

    /**
     * When a hidden fragment is shown again, the steps are fetched once more, so a newer state
     * appears without rebuilding the fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getLogistics();
        }
    }
}
