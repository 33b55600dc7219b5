/*
 * Shows one order handed over by the caller. startActivity serializes a SearchOrderGroup into the
 * intent under "data". initView reads it back, finds the header views and the list, then fills
 * them. The order's goods go to OrderDetailAdapter as list rows, and the header shows time, order
 * number, operator, item count, both money amounts and payment method.
 */
package so.sao.android.ordergoods.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.mine.adapter.OrderDetailAdapter;
import so.sao.android.ordergoods.mine.bean.SearchOrderGroup;
import so.sao.android.ordergoods.mine.bean.SearchOrderInfo;
import so.sao.android.ordergoods.utils.CommonUtils;

public class OrderDetailActivity extends BaseActivity {


    private ListView listView;

    // 头布局
    private TextView tvTime; // 交易时间
    private TextView tvOrderNum; // 订单号
    private TextView tvOperateAccount; // 操作账号
    private TextView tvGoodNumber; // 商品数量
    private TextView tvGoodPrice; // 商品金额
    private TextView tvAmountCollected; // 实收金额
    private TextView tvPayMethod; // 支付方式

    private OrderDetailAdapter adapter;
    private SearchOrderGroup bean;

    /**
     * Launch helper. The "data" key must match the one read in initIntent, and the bean travels as
     * a Serializable extra.
     */
    public static void startActivity(Context context, SearchOrderGroup bean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected String getTopTitle() {
        return getString(R.string.title_order_detail);
    }

    @Override
    protected void initView() {
        // The order matters: initData reads the bean and the views that the two calls before it
        // set.
        initIntent();
        findView();
        initData();
    }

    private void initIntent() {
        bean = (SearchOrderGroup) getIntent().getSerializableExtra("data");
    }

    private void findView() {

        listView = (ListView) findViewById(R.id.listView);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvOperateAccount = (TextView) findViewById(R.id.tv_operate_account);
        tvGoodNumber = (TextView) findViewById(R.id.tv_good_number);
        tvGoodPrice = (TextView) findViewById(R.id.tv_good_price);
        tvAmountCollected = (TextView) findViewById(R.id.tv_amount_collected);
        tvPayMethod = (TextView) findViewById(R.id.tv_pay_method);
    }


    private void initData(){


        List<SearchOrderInfo> goods = bean.getGoods_jdoc();
        adapter = new OrderDetailAdapter(OrderDetailActivity.this, goods );
        listView.setAdapter(adapter);

        tvTime.setText(bean.getDetail_time());
        tvOrderNum.setText(bean.getSsid());
        tvOperateAccount.setText(bean.getUser());
        // Turned into a String so the count shows as text; an int passed to setText would be taken
        // as a string resource id.
        tvGoodNumber.setText(String.valueOf(bean.getTotal()));

        // Both amounts are formatted by formatMoney and then put into the price_prefix format
        // string, so they display the same way.
        String price = CommonUtils.getCommonUtils().formatMoney(bean.getGoods_money());
        String amountCollected = CommonUtils.getCommonUtils().formatMoney(bean.getPay_money());
        tvGoodPrice.setText(getString(R.string.price_prefix,price));
        tvAmountCollected.setText(getString(R.string.price_prefix,amountCollected));
        tvPayMethod.setText(bean.getOff_type());

    }

    @Override
    protected void setListener() {

    }


}
