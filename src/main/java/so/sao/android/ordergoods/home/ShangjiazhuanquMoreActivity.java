/*
 * Lists preferred merchants fetched from the server and opens a merchant's detail screen when a
 * row is tapped. initView wires an empty list into the adapter and then starts the fetch. On
 * success the field list is replaced by the response and handed to the adapter. onItemClick
 * therefore reads from the same data the rows show and passes the merchant's id and name to
 * MerchantDetailsActivity.
 */
package so.sao.android.ordergoods.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.home.adapter.ShangjiazhuanquAdapter;
import so.sao.android.ordergoods.home.bean.HomeShopergoodsBean;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/*
    优选商家的  更多
 */
public class ShangjiazhuanquMoreActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView goods_listview;
    private ShangjiazhuanquAdapter adapter;
    /**
     * Replaced by the server response on success; onItemClick indexes into it, so it must hold the
     * same rows as the adapter.
     */
    private List<HomeShopergoodsBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shangjiazhuanqu_more;
    }

    @Override
    protected String getTopTitle() {
        return CommonUtils.getCommonUtils()
                .getResources(R.string.home_shangjiazhuanqu_more_toptitle);
    }

    @Override
    protected void initView() {
        goods_listview = (ListView) findViewById(R.id.goods_listview);
        list = new ArrayList<>();
        adapter = new ShangjiazhuanquAdapter(this, list);
        goods_listview.setAdapter(adapter);
        // Runs after the adapter is set, so the success callback always finds it assigned.
        getAndSetData();
    }

    @Override
    protected void setListener() {
        goods_listview.setOnItemClickListener(this);
    }

    //优选商家的更多商品
    private void getAndSetData() {
        showProgress(true, "");
        HttpResultListener<List<HomeShopergoodsBean>> listener = new HttpResultListener<List<HomeShopergoodsBean>>() {
            @Override
            public void onSuccess(List<HomeShopergoodsBean> homeShopergoodsBeen) {
                showProgress(false, "");
                // Reassigned before setList so tap positions match the new data. Example: a
                // response of 3 merchants makes a tap at position 2 open list.get(2).
                list = homeShopergoodsBeen;
                adapter.setList(list);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // Only the stored app token is sent; the result comes back through listener.
        HttpUtils.getInstance().getshangjiazhuanqumore(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * 进入商家的店铺详情界面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the bean's bid under "business_id" and its name under "shopname" to
        // MerchantDetailsActivity.
        Intent intent = new Intent(this, MerchantDetailsActivity.class);
        HomeShopergoodsBean bean = list.get(position);
        intent.putExtra("business_id", bean.getBid());
        intent.putExtra("shopname", bean.getName());
        startActivity(intent);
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
