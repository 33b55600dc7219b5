/*
 * Lists the user's points history. initView creates an empty list, starts the request and puts an
 * adapter over the list on the ListView. On success the returned records are appended through the
 * adapter, and an empty-state image is shown when none came back. The request carries the uc token
 * from PreferenceUtils; on failure the progress indicator is closed and the error message is shown
 * as a toast.
 */
package so.sao.android.ordergoods.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.acount.adapter.JiFenliushuiAdapter;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.home.bean.JifenliushuiBean;
import so.sao.android.ordergoods.http.HttpPayUtils;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 我的积分
 */
public class MyscoreActivity extends BaseActivity {
    private ListView listView;
    private JiFenliushuiAdapter adapter;
    private List<JifenliushuiBean> list;
    private ImageView iv_empty_view;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myscore;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_myScore_title);
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.myscoreliushui_listview);
        iv_empty_view= (ImageView) findViewById(R.id.iv_empty_view);
        // The adapter below is built over this list instance, and new records arrive later through
        // adapter.addData.
        list=new ArrayList<>();
        getJiFenData();
        adapter=new JiFenliushuiAdapter(this,list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }
    //积分流水
    private void getJiFenData(){
        showProgress(true);
        // Both callbacks close the progress indicator opened just above, so it is dismissed
        // whether the request succeeds or fails.
        HttpResultListener<List<JifenliushuiBean>> listener=new HttpResultListener<List<JifenliushuiBean>>() {
            @Override
            public void onSuccess(List<JifenliushuiBean> data) {
                showProgress(false);
                adapter.addData(data);
                // For example, 0 records shows the empty image and 3 records hides it; the list
                // keeps any rows added earlier either way.
                if (data.size()<=0){
                    iv_empty_view.setVisibility(View.VISIBLE);
                }else {
                    iv_empty_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(throwable.getMessage());
            }
        };
        // The listener is wrapped in a RequestSubsciber, which delivers the result to onSuccess or
        // onFail.
        HttpPayUtils.getInstance().getJiFenData(new RequestSubsciber<List<JifenliushuiBean>>(listener), PreferenceUtils.getInstance().getucToken());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
