/*
 * Shows the order number for a submitted stock-in order and ends that flow. A non-null id clears
 * the shared goods list, so the next stock-in starts empty. The back action returns to the shop
 * page.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;

/**
 * 订单成功结果
 */

public class GoodswarehousCreateresultActivity extends BaseActivity {
    /**
     * The order id comes from the "itemsid" extra set by the create page.
     */
    private String itemsid;
    private TextView tv_danhao;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodswarehous_createresult;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_goodswarehous_title);
    }

    @Override
    protected void initView() {
         itemsid = getIntent().getStringExtra("itemsid");
        tv_danhao = (TextView) findViewById(R.id.tv_danhao);
        // The label is built by string concatenation, so a null id appears as the text "null".
        tv_danhao.setText(getResources().getString(R.string.txt_goodswarehous_num) + itemsid);
        // The list is cleared only when an id arrived, so the collected goods are kept if the page
        // was opened without one.
        if (itemsid != null){
            GoodswarehousingActivity.goodsAddList.clear();
        }


    }

    @Override
    public void onBaseBack(View v) {
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above MyShopActivity when it is already
        // in the task. finish() then closes this page, so back cannot return into the order flow.
        Intent intent = new Intent(GoodswarehousCreateresultActivity.this,MyShopActivity.class);
        //清空之前的Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void setListener() {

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
