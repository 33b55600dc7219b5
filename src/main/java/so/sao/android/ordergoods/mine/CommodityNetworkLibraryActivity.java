/*
 * Looks up the goods that match a scanned barcode and shows them in a list, from which the user
 * can upload them for shelving or go on to add the item by hand. The barcode arrives as an intent
 * extra and feeds three things: the lookup request, the extra passed to the add page, and the
 * barcode field of every uploaded row. The lookup fills the adapter, which shares the list that
 * the save button later turns into a JSON array for the shelf request. A row whose goods_id is
 * "-1" sends the user to the inventory search page instead.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.mine.adapter.CommodityAdapter;
import so.sao.android.ordergoods.mine.bean.GoodsbarcodeSearchBean;
import so.sao.android.ordergoods.search.SearchCommodityinventoryActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 商品的新增网络库
 */

public class CommodityNetworkLibraryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * tv_add opens the procurement add page for the same barcode; tv_baocun uploads every listed
     * row to the shelf request.
     */
    private TextView tv_add,tv_baocun;
    /**
     * This list is handed to the adapter and is also the list that the save button reads, so what
     * the user sees is what gets uploaded.
     */
    private List<GoodsbarcodeSearchBean> list;
    private ListView listview;
    /**
     * This is the scanned code taken from the intent; it stays fixed for the life of the page.
     */
    private String barcode;
    private CommodityAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_network_library;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_commodity_title);
    }

    @Override
    protected void initView() {
        barcode = getIntent().getStringExtra(ConstantUtils.BARCODE);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_baocun = (TextView) findViewById(R.id.tv_baocun);
        listview = (ListView) findViewById(R.id.listview);
        // The request is started before list and adapter are assigned just below; onSuccess writes
        // through adapter, so this order relies on the response arriving after initView has
        // returned.
        getGysListData(barcode);
        list = new ArrayList<>();
        adapter = new CommodityAdapter(this,list);
        listview.setAdapter(adapter);

        tv_add.setOnClickListener(this);
        tv_baocun.setOnClickListener(this);
    }

    @Override
    protected void setListener() {

    }

    /**
     * 根据条形码搜索的信息 */
    private void getGysListData(String barcode) {
        // The progress indicator shown here is hidden again in both onSuccess and onFail.
        showProgress(true);
        HttpResultListener<List<GoodsbarcodeSearchBean>> listener = new HttpResultListener<List<GoodsbarcodeSearchBean>>() {
            @Override
            public void onSuccess(List<GoodsbarcodeSearchBean> gysNameBeen) {
                showProgress(false);
                // New rows are appended through the adapter; the loop below then checks list,
                // which is the list the adapter was built on.
                adapter.addData(gysNameBeen);
                for (GoodsbarcodeSearchBean obj : list){
                    // The first row with goods_id "-1" shows a toast, opens the inventory search
                    // page and closes this one; the return stops the scan there, so later rows are
                    // not checked.
                    if (obj.getGoods_id().equals("-1")){
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_commodity_kuncunWu));
                        Intent intent = new Intent(CommodityNetworkLibraryActivity.this, SearchCommodityinventoryActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
            }
            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // The app token comes from preferences, and an empty string is passed as the last argument
        // of the barcode search.
        HttpUtils.getInstance().getBarcodeSearchtData(new RequestSubsciber<>(listener)
                ,PreferenceUtils.getInstance().getAppToken()
                ,barcode
                ,"");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // The same barcode is passed on so the add page is opened for the code that was
                // scanned here.
                Intent intent = new Intent(this, CommodityAddProcurementActivity.class);
                intent.putExtra(ConstantUtils.BARCODE, barcode);
                startActivity(intent);
                break;
            case R.id.tv_baocun:
                // Each row becomes an object with gid, goods_name, barcode, price and num. The
                // barcode is the page's scanned code, not a value read from the row. A row whose
                // put throws is left out while the others are still sent, and an empty list sends
                // "[]".
                JSONArray goods_jdoc = new JSONArray();
                for (GoodsbarcodeSearchBean obj : list){
                    JSONObject bean = new JSONObject();
                    try {
                        bean.put("gid",obj.getGoods_id());
                        bean.put("goods_name",obj.getGoods_name());
                        bean.put("barcode",barcode);
                        bean.put("price",obj.getPrice());
                        bean.put("num",obj.getNum());

                        goods_jdoc.put(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                getUpdateShelf(goods_jdoc.toString());
                break;
        }
    }

    /**
     * 此页面菜单上架
     * @param goods_jdoc
     */
    public void getUpdateShelf(String goods_jdoc){
        // The JSON text is sent together with the app token. A status of 0 shows the saved
        // message, and any other status shows the server's msg.
        showProgress(true, "");
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                showProgress(false, "");
                // The page stays open after both outcomes, so the user can save again.
                if (result.getStatus()==0){
                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_commodity_save));
                } else {
                    CommonUtils.getCommonUtils().showCenterToast(result.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // A Throwable with a null message shows no toast.
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
            }
        };
        HttpUtils.getInstance().getUpdateShelf(new RequestSubsciber<>(listener)
                ,PreferenceUtils.getInstance().getAppToken()
                ,goods_jdoc);
    }

    @Override
    protected void onResume() {
        // Only delegates to the base class; the same holds for onPause.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
