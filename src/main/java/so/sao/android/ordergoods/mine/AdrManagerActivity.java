/*
 * Lists the shop's addresses and lets the user pick one to edit. The app token and shop id are
 * read from preferences in onCreate. initView binds an empty adapter and calls getData, and the
 * response replaces the adapter's data. Tapping an address opens UpdataAddressActivity for a
 * result under request code 17. When that screen returns result code 17, the data intent is passed
 * back to this screen's caller and this screen closes.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.adapter.AddrManagerAdapater;
import so.sao.android.ordergoods.mine.bean.AddrManagerBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class AdrManagerActivity extends BaseActivity implements AddrManagerAdapater.OnClickAddrListener {

    private ListView mAddrListView;
    private AddrManagerAdapater adapater;
    private String apptoken;
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are read before super.onCreate; getData, reached from initView, sends them
        // with the request.
        apptoken = PreferenceUtils.getInstance().getAppToken();
        sid = PreferenceUtils.getInstance().getSid();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addr_manager;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_address_manager);
    }

    @Override
    protected void initView() {
        mAddrListView = findViewById(R.id.lv_addr_data);
        // Starts with an empty list so the list view has an adapter before the request returns.
        adapater = new AddrManagerAdapater(this, new ArrayList<AddrManagerBean>());
        adapater.setOnClickAddrListener(this);
        mAddrListView.setAdapter(adapater);
        getData();
    }

    @Override
    protected void setListener() {

    }

    private void getData(){
        showProgress(true);
        HttpResultListener<List<AddrManagerBean>> l = new HttpResultListener<List<AddrManagerBean>>(){

            @Override
            public void onSuccess(List<AddrManagerBean> addrManagerBeen) {
                // setData receives the list exactly as returned, and progress is hidden after the
                // data is set.
                adapater.setData(addrManagerBeen);
                showProgress(false);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().getAddrInfo(new RequestSubsciber<>(l),apptoken,sid);
    }


    @Override
    public void onClickAddr(AddrManagerBean bean) {
        // The bean travels as extra "data", so AddrManagerBean must be a type putExtra accepts,
        // Serializable or Parcelable.
        Intent intent = new Intent(this,UpdataAddressActivity.class);
        intent.putExtra("data", bean);
        startActivityForResult(intent, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 17. For example, request 17 with result 17 relays the data intent
        // through setResult(17, data) and finishes. Any other result code leaves the list open
        // without reloading it.
        if (requestCode == 17) {
            if (resultCode == 17) {
                setResult(17, data);
                finish();
            }
        }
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
