/*
 * Takes a barcode typed by the user, opens CommodityNetworkLibraryActivity with it under
 * ConstantUtils.BARCODE and closes this screen. setListener wires the query button to onClick,
 * which trims the input and shows a centred toast instead of searching when nothing is left.
 * setListener needs initView to have run first, because tv_chaxun is found there.
 */
package so.sao.android.ordergoods.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.mine.CommodityNetworkLibraryActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;

/**
 * 商品库存：输入条码查询，查到的商品在 CommodityNetworkLibraryActivity 里显示
 */
public class SearchCommodityinventoryActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_chaxun;
    private EditText et_sousuo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goodswarehous;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_commodity_title);
    }

    @Override
    protected void initView() {
        et_sousuo = (EditText) findViewById(R.id.et_sousuo);
        tv_chaxun = (TextView) findViewById(R.id.tv_chaxun);
    }

    @Override
    protected void setListener() {
        tv_chaxun.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the query button is handled; a click from any other view falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.tv_chaxun:
                // Trimming first makes input of only spaces count as empty, so "   " gives the
                // toast rather than a search.
                String barcode = et_sousuo.getText().toString().trim();
                if (TextUtils.isEmpty(barcode)) {
                    CommonUtils.getCommonUtils().showCenterToast("请输入条码");
                } else {
                    Intent intent = new Intent(this, CommodityNetworkLibraryActivity.class);
                    intent.putExtra(ConstantUtils.BARCODE, barcode);
                    startActivity(intent);
                    // The result screen reopens this one when the barcode is not found.
                    finish();
                }
                break;
        }
    }
}
