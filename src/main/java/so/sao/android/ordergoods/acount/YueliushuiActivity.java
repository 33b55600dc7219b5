/*
 * Balance-flow list screen. initView creates an empty list, starts the fetch, then attaches an
 * adapter over that list to the ListView. The fetch sends the stored user-center token and the
 * literal "{}". Rows that arrive are appended through the adapter, and the empty-state image shows
 * only when the response has no rows. A failed request hides the progress and shows the error
 * message as a toast.
 */
package so.sao.android.ordergoods.acount;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.acount.adapter.YueliushuiAdapter;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.home.bean.YueliushuiBean;
import so.sao.android.ordergoods.http.HttpPayUtils;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class YueliushuiActivity extends BaseActivity {

    private ImageView iv_empty_view;
    private ListView listView;
    private List<YueliushuiBean> yueliushuiBeanList;
    private YueliushuiAdapter yueliushuiAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yueliushui;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_yueliushui);
    }

    @Override
    protected void initView() {
        iv_empty_view = (ImageView) findViewById(R.id.iv_empty_view);
        listView = (ListView) findViewById(R.id.yueliushui_listview);
        yueliushuiBeanList = new ArrayList<>();
        // onSuccess calls yueliushuiAdapter, which is assigned two lines below. So the callback
        // must not run before initView finishes.
        getYueData();
        yueliushuiAdapter = new YueliushuiAdapter(this, yueliushuiBeanList);
        listView.setAdapter(yueliushuiAdapter);
    }

    @Override
    protected void setListener() {

    }

    private void getYueData() {
        showProgress(true);
        HttpResultListener<List<YueliushuiBean>> listBeanHttpResultListener = new HttpResultListener<List<YueliushuiBean>>() {
            @Override
            public void onSuccess(List<YueliushuiBean> yueliushuiBeen) {
                showProgress(false);
                // addData appends rather than replaces, so the rows go into the adapter that wraps
                // yueliushuiBeanList.
                yueliushuiAdapter.addData(yueliushuiBeen);
                // Zero rows shows the empty image and hides nothing in the list. Three rows, for
                // example, hide the image.
                if (yueliushuiBeen.size() <= 0) {
                    iv_empty_view.setVisibility(View.VISIBLE);
                }else{
                    iv_empty_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // The token comes from PreferenceUtils, the same way as on the balance screen. The
        // trailing "{}" is passed unchanged.
        HttpPayUtils.getInstance().getYueData(new RequestSubsciber<List<YueliushuiBean>>(listBeanHttpResultListener),
                PreferenceUtils.getInstance().getucToken(),"{}");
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
