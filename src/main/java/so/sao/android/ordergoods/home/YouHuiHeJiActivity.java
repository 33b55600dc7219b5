/*
 * Shows offer collections in one list, with a radio group choosing which of three types to load.
 * initView starts a load of type 1, builds the adapter and then listens for radio changes. Each
 * change maps the checked button to type 1, 2 or 3 and starts a new request. Each response is
 * handed to the adapter through addData.
 */
package so.sao.android.ordergoods.home;

import android.widget.ListView;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.home.adapter.YouHuiHeJiAdapter;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 优惠合集
 */
public class YouHuiHeJiActivity extends BaseActivity {


    private RadioGroup radio_group;
    private ListView lv_cuxiao;
    private YouHuiHeJiAdapter adapter;
    /**
     * Passed to the adapter when it is built; fetched rows reach the adapter through addData, not
     * through this field.
     */
    private List<YouhuijiheBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youhui;
    }

    @Override
    protected String getTopTitle() {
        return CommonUtils.getCommonUtils()
                .getResources(R.string.home_youhuiheji_toptitle);
    }

    @Override
    protected void initView() {
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        lv_cuxiao = (ListView) findViewById(R.id.lv_cuxiao);
        list = new ArrayList<>();
        // Starts the type 1 load before the adapter exists; the callback uses adapter, so this
        // relies on the response arriving after the next line.
        getYouHuiListData(1);
        adapter = new YouHuiHeJiAdapter(this, list);
        lv_cuxiao.setAdapter(adapter);


        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_jinxing maps to 1, rb_yure to 2 and rb_jieshu to 3; any other id starts no
                // request.
                switch (checkedId) {
                    case R.id.rb_jinxing:
                        getYouHuiListData(1);
                        break;
                    case R.id.rb_yure:
                        getYouHuiListData(2);
                        break;
                    case R.id.rb_jieshu:
                        getYouHuiListData(3);
                        break;
                    default:
                        break;

                }


            }
        });
    }

    @Override
    protected void setListener() {

    }

    //优惠合集列表
    private void getYouHuiListData(int type) {
        showProgress(true);

        HttpResultListener<List<YouhuijiheBean>> listener = new HttpResultListener<List<YouhuijiheBean>>() {
            @Override
            public void onSuccess(List<YouhuijiheBean> youhuijiheBeen) {
                showProgress(false);
                // Each radio change makes its own listener, so every response that arrives is
                // handed to addData.
                adapter.addData(youhuijiheBeen);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // The chosen type and a fixed 1 are sent with the stored app token.
        HttpUtils.getInstance().getYouHuiListData(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(), type, 1);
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
