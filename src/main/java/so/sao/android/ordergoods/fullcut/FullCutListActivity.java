/*
 * Shows the full-cut promotion list in a ListView. initView binds the list and an empty-state
 * image, creates the backing list, starts the request and attaches FullCutListAdapter. getManjian
 * sends the app token through HttpUtils. On reply it hides the progress indicator, then either
 * appends the returned beans to the adapter or shows the error message as a toast.
 */
package so.sao.android.ordergoods.fullcut;

import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.fullcut.adapter.FullCutListAdapter;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class FullCutListActivity extends BaseActivity{

    private FullCutListAdapter adapter;
    private List<FullCutBean>list;
    private ListView lv_full_cut;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_cut_list;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_fullCut_title);
    }

    @Override
    protected void initView() {
        lv_full_cut=(ListView)findViewById(R.id.lv_full_cut);
        ImageView iv_empty_view=(ImageView)findViewById(R.id.iv_empty_view);
        // The image appears whenever the adapter has no rows, so it covers both the wait and an
        // empty result.
        lv_full_cut.setEmptyView(iv_empty_view);
        list=new ArrayList<>();
        getManjian();
        adapter=new FullCutListAdapter(this,list);
        lv_full_cut.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    private void getManjian(){
       // Progress is shown before sending and hidden in both callbacks, so each reply path closes
       // it.
       showProgress(true,"");
        HttpResultListener<List<FullCutBean>>listener=new HttpResultListener<List<FullCutBean>>() {
            @Override
            public void onSuccess(List<FullCutBean> bean) {
                showProgress(false,"");
                adapter.addData(bean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false,"");
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // The stored app token accompanies the request, and the subscriber wraps the listener
        // above.
        HttpUtils.getInstance().getManjian(new RequestSubsciber<List<FullCutBean>>(listener),
                PreferenceUtils.getInstance().getAppToken());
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
