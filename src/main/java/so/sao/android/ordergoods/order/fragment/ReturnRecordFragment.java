/*
 * Lists the user's return records and opens the detail screen of one of them. The records are
 * fetched in initView and handed to ReturnRecordFragmentAdapter, which reports row clicks back
 * through the MyOrderAdapterItemI methods. Both the item click and the right button start
 * MyorderReturnRecordInfoActivity with the record id as "sroid", while the left button does
 * nothing. The list is fetched again whenever the fragment is shown after being hidden.
 */
package so.sao.android.ordergoods.order.fragment;

import android.content.Intent;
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
import so.sao.android.ordergoods.order.MyorderReturnRecordInfoActivity;
import so.sao.android.ordergoods.order.adapter.ReturnRecordFragmentAdapter;
import so.sao.android.ordergoods.order.bean.ReturnRecordBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterItemI;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class ReturnRecordFragment extends BaseFragment implements MyOrderAdapterItemI {

    private ReturnRecordFragmentAdapter returnRecordFragmentAdapter;
    private ListView order_returnrecord_listview;
    /**
     * The same list instance is passed to the adapter, and bottomrightButtonClick reads rows from
     * it by position.
     */
    private List<ReturnRecordBean> returnRecordBeanList;//返回的数据
    private ImageView iv_empty_view;


    @Override
    public int getLayoutId() {
        return R.layout.order_returnrecordfragment;
    }

    @Override
    public void initView(View view) {
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        order_returnrecord_listview = (ListView) view.findViewById(R.id.order_returnrecord_listview);
        returnRecordBeanList = new ArrayList<>();
        getReturnRecordList();
        returnRecordFragmentAdapter = new ReturnRecordFragmentAdapter(activity, returnRecordBeanList);
        returnRecordFragmentAdapter.setMyOrderAdapterItemI(this);
        order_returnrecord_listview.setAdapter(returnRecordFragmentAdapter);
        // The image is shown instead of the list while the adapter has no rows, such as before the
        // first response arrives or when the server returns none.
        order_returnrecord_listview.setEmptyView(iv_empty_view);
    }

    private void getReturnRecordList() {
        // A failed request only shows the error message and keeps the rows already shown.
        showProgress(true, "");

        HttpResultListener<List<ReturnRecordBean>> listener = new HttpResultListener<List<ReturnRecordBean>>() {
            @Override
            public void onSuccess(List<ReturnRecordBean> returnRecordBeen) {
                showProgress(false, "");
                returnRecordFragmentAdapter.addData(returnRecordBeen);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getReturnRecordList(new RequestSubsciber<List<ReturnRecordBean>>(listener), PreferenceUtils.getInstance().getAppToken(), -1);
    }

    @Override
    public void gotoInfoActivity(String orderid) {
        Intent intent = new Intent(activity, MyorderReturnRecordInfoActivity.class);
        intent.putExtra("sroid", orderid);
        startActivity(intent);
    }

    @Override
    public void bottomleftButtonClick(int position) {

    }

    @Override
    public void bottomrightButtonClick(int position) {
        // The position indexes returnRecordBeanList, so the record opened matches the clicked row
        // only while the adapter keeps its rows in that same list.
        Intent intentreturn = new Intent(activity, MyorderReturnRecordInfoActivity.class);
        intentreturn.putExtra("sroid", returnRecordBeanList.get(position).getSroid());
        startActivity(intentreturn);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refetches on each show after a hide, so returns made on other screens show up without
        // rebuilding the fragment.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getReturnRecordList();
        }
    }
}
