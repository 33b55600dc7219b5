/*
 * Shows the goods found for one scanned barcode and, on save, checks each row and merges it into
 * the static list held by GoodswarehousingActivity before opening that screen. The barcode arrives
 * as an intent extra and is sent with the app token to the barcode search request. The results are
 * appended to the list adapter. The save handler matches rows to the shared list by barcode, so
 * scanning the same code again replaces its entry instead of adding a second one.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.adapter.GoodswarehousSinceMiningAdapter;
import so.sao.android.ordergoods.mine.bean.GoodsbarcodeSearchBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class GoodswarehousSinceMiningActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    private GoodswarehousSinceMiningAdapter adapter;
    /**
     * Same list instance the adapter is built with; the save handler iterates this list, not the
     * adapter.
     */
    private List<GoodsbarcodeSearchBean> list;
    private TextView save_textview;
    /**
     * Scanned code from the ConstantUtils.BARCODE extra; getStringExtra gives null when the caller
     * did not set it.
     */
    private String barcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodswarehous_since_mining;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_goodswarehous_title);
    }

    @Override
    protected void initView() {
        barcode = getIntent().getStringExtra(ConstantUtils.BARCODE);
        save_textview = (TextView) findViewById(R.id.save_textview);
        listview = (ListView) findViewById(R.id.listview);
        getGysListData(barcode);
        list = new ArrayList<GoodsbarcodeSearchBean>();
        adapter = new GoodswarehousSinceMiningAdapter(this, list);
        listview.setAdapter(adapter);
        save_textview.setOnClickListener(this);

    }

    @Override
    protected void setListener() {

    }

    /**
     * 得到扫码得到信息
     */
    private void getGysListData(String barcode) {
        // Both callbacks hide the progress indicator again; a failure shows the error message as a
        // toast and leaves the list unchanged.
        showProgress(true);
        HttpResultListener<List<GoodsbarcodeSearchBean>> listener = new HttpResultListener<List<GoodsbarcodeSearchBean>>() {
            @Override
            public void onSuccess(List<GoodsbarcodeSearchBean> gysNameBeen) {
                showProgress(false);
                adapter.addData(gysNameBeen);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // Searches by the scanned barcode with the stored app token; the RequestSubsciber wrapper
        // passes the outcome to the listener above.
        HttpUtils.getInstance().getBarcodeSearchtData(new
                RequestSubsciber<List<GoodsbarcodeSearchBean>>(listener),
                PreferenceUtils.getInstance().getAppToken(), barcode, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_textview:
                // Every row is checked, shown or not; the row adapter keeps a cleared name as "0".
                for (GoodsbarcodeSearchBean bean : list) {
                    // A name counts as missing when it is null, blank after trimming, or exactly
                    // "0"; the first such row stops the save before anything is merged into the
                    // shared list.
                    if (bean.getGoods_name() == null || TextUtils.isEmpty(bean.getGoods_name().trim()) || bean.getGoods_name().equals("0")) {
                        CommonUtils.getCommonUtils().showCenterToast("请填写商品名称");
                        return;
                    }
                }
                // Second pass copies each row into a fresh bean, so the shared list holds copies
                // rather than the adapter's row objects.
                for (GoodsbarcodeSearchBean bean : list) {
                    GoodsbarcodeSearchBean bean1 = new GoodsbarcodeSearchBean();
                    // Price and quantity are checked inside the merge loop, so when a later row
                    // fails, the rows before it have already been merged into the shared list.
                    if (bean.getPurchase_price().equals("0")) {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_goodswarehous_tian_danjia));
                        return;
                    }
                    bean1.setPurchase_price(bean.getPurchase_price());
                    bean1.setBarcode(bean.getBarcode());
                    bean1.setGoods_id(bean.getGoods_id());
                    bean1.setGoods_name(bean.getGoods_name());

                    if (bean.getNum().equals("0")) {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_goodswarehous_tian_num));
                        return;
                    }
                    bean1.setNum(bean.getNum());
                    bean1.setPrice(bean.getPrice());
                    bean1.setRestock(bean.getRestock());
                    bean1.setRetail_unit(bean.getRetail_unit());
                    // Merge by barcode: a matching entry is replaced in place, otherwise the copy
                    // is appended once the scan reaches the last index. Example: shared list [A,
                    // B] and row C: j=0 and j=1 miss, C is appended at j=1, the loop goes on to
                    // j=2, finds C itself, replaces it with the same object and breaks; a row B
                    // would instead replace index 1.
                    if (GoodswarehousingActivity.goodsAddList.size() != 0) {
                        for (int j = 0; j < GoodswarehousingActivity.goodsAddList.size(); j++) {
                            GoodsbarcodeSearchBean bean2 = GoodswarehousingActivity.goodsAddList.get(j);
                            if (TextUtils.equals(bean2.getBarcode(), bean.getBarcode())) {
                                GoodswarehousingActivity.goodsAddList.set(j, bean1);
                                break;
                            } else {
                                if (j == GoodswarehousingActivity.goodsAddList.size() - 1) {
                                    GoodswarehousingActivity.goodsAddList.add(bean1);
                                }
                            }

                        }

                    } else {
                        // An empty shared list skips the scan, whose loop would never run and so
                        // never reach its append branch.
                        GoodswarehousingActivity.goodsAddList.add(bean1);
                    }
                }
                // Opens the stock-in screen, which reads the shared list when its view is built.
                Intent intent = new Intent(GoodswarehousSinceMiningActivity.this, GoodswarehousingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Lifecycle overrides add nothing beyond the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
