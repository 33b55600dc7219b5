/*
 * Menu screen whose four rows each open another activity. initView finds the rows, setListener
 * routes their clicks here, and onClick picks the target activity by view id and starts it. Before
 * opening warehousing entry, it empties the static goodsAddList exposed by
 * GoodswarehousingActivity, so that screen opens without items left from an earlier visit.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;

/**
 * 我的商城
 */
public class MyShopActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_my_baobiao;
    private RelativeLayout rl_goods_ruku;
    private RelativeLayout rl_goods_panku;
    private RelativeLayout layoutOrderQuery;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_myShop_title);
    }

    @Override
    protected void initView() {
        rl_my_baobiao = (RelativeLayout) findViewById(R.id.rl_my_baobiao);
        rl_goods_ruku = (RelativeLayout) findViewById(R.id.rl_goods_ruku);
        rl_goods_panku = (RelativeLayout) findViewById(R.id.rl_goods_panku);
        layoutOrderQuery = (RelativeLayout) findViewById(R.id.layout_order_query);
    }

    @Override
    protected void setListener() {
        rl_my_baobiao.setOnClickListener(this);
        rl_goods_ruku.setOnClickListener(this);
        rl_goods_panku.setOnClickListener(this);

        layoutOrderQuery.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each case below sets the target, and the single startActivity call after the switch
        // launches it.
        Intent intent=null;
        switch (v.getId()){
            case R.id.rl_my_baobiao:
                intent=new Intent(this,MyBaoBiaoActivity.class);
                break;
            case R.id.rl_goods_ruku:
                // goodsAddList is static and outlives the activity that fills it, so it is emptied
                // here rather than inside that activity.
                if (GoodswarehousingActivity.goodsAddList.size()!=0){
                    GoodswarehousingActivity.goodsAddList.clear();
                }
                intent=new Intent(this,GoodswarehousingActivity.class);
                break;
            case R.id.rl_goods_panku:
                intent=new Intent(this,CommodityinventoryActivity.class);
                break;
            case R.id.layout_order_query://订单查询
                intent = new Intent(this, OrderQueryActivity.class);
                break;
        }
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
