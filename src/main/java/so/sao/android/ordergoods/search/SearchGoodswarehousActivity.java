/*
 * Reads a barcode typed into et_sousuo and, when the query button is tapped, opens
 * GoodswarehousSinceMiningActivity with that text under ConstantUtils.BARCODE. This activity then
 * finishes, so going back from the result screen skips it.
 */
package so.sao.android.ordergoods.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.mine.GoodswarehousSinceMiningActivity;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;

/**
 * 搜索商品仓储
 */
public class SearchGoodswarehousActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_chaxun;
    private EditText et_sousuo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goodswarehous;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_searchgoodswarehousactivity_top);
    }

    @Override
    protected void initView() {
        et_sousuo = (EditText) findViewById(R.id.et_sousuo);
        tv_chaxun = (TextView) findViewById(R.id.tv_chaxun);
        tv_chaxun.setOnClickListener(this);

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_chaxun:
                // Only the emptiness test trims. The extra carries the raw text, so " 123 " is
                // sent with its spaces, while input of only spaces shows the toast and stays here.
                if (TextUtils.isEmpty(et_sousuo.getText().toString().trim())) {
                    CommonUtils.getCommonUtils().showCenterToast("请输入条码");
                } else {
                    Intent intent = new Intent(this, GoodswarehousSinceMiningActivity.class);
                    intent.putExtra(ConstantUtils.BARCODE,et_sousuo.getText().toString());
                    startActivity(intent);
                    finish();
                }

                break;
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
