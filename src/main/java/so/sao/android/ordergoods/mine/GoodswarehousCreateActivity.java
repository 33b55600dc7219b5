/*
 * Confirms a stock-in order built from the goods collected in
 * GoodswarehousingActivity.goodsAddList. It shows the supplier name passed in, the total quantity
 * and the total purchase cost. Two radio buttons set the settlement type sent with the order.
 * Tapping lin_out turns every collected row into a JSON array and submits it with the type and
 * spid. On success it opens the result page with the returned order id and closes itself.
 */
package so.sao.android.ordergoods.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.bean.GoodsbarcodeSearchBean;
import so.sao.android.ordergoods.mine.bean.OrderItemsBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 商品入库创建订单
 */

public class GoodswarehousCreateActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_dealer, tv_shop_num, tv_amount;
    private RadioGroup rd_gp;
    private RadioButton tv_refine, tv_category_filter;
    /**
     * The settlement_status sent with the order: "0" comes from tv_refine and is the default, and
     * "1" comes from tv_category_filter.
     */
    private String type = "0";
    private LinearLayout lin_out;
    /**
     * spid is read from the "spid" extra and sent with the order; restock is read from the RESTOCK
     * extra and is only displayed.
     */
    private String spid, restock;
    private List<GoodsbarcodeSearchBean> list;
    /**
     * These accumulators are filled once in initView: sum holds the total quantity and all holds
     * the quantity-times-purchase-price total.
     */
    private double sum = 0, all = 0;
    private String items;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodswarehous_create;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_goodswarehous_title);
    }

    @Override
    protected void initView() {
        spid = getIntent().getStringExtra("spid");
        restock = getIntent().getStringExtra(ConstantUtils.RESTOCK);
        rd_gp = (RadioGroup) findViewById(R.id.rd_gp);
        tv_dealer = (TextView) findViewById(R.id.tv_dealer);
        tv_shop_num = (TextView) findViewById(R.id.tv_shop_num);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_category_filter = (RadioButton) findViewById(R.id.tv_category_filter);
        tv_refine = (RadioButton) findViewById(R.id.tv_refine);
        lin_out = (LinearLayout) findViewById(R.id.lin_out);
        lin_out.setOnClickListener(this);
        // type is reset here so a new page always starts with settlement "0", whatever the field
        // initialiser says.
        type = "0";
        tv_refine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "0";
            }
        });

        tv_category_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
            }
        });
        tv_dealer.setText(restock);
        // This is a reference to the shared static list, not a copy, so the rows summed here are
        // the same ones that get submitted and later cleared.
        list = GoodswarehousingActivity.goodsAddList;
        for (GoodsbarcodeSearchBean obj : list) {
            int t;
            // A null or empty num counts as 0, so that row adds nothing to either total.
            if (obj.getNum() == null || obj.getNum().equals("")) {
                t = 0;
            } else {
                t = Integer.parseInt(obj.getNum());
            }
            sum = sum + t;
            double y;
            // A null or empty purchase price counts as 0, so the row still adds to the quantity
            // but not to the amount.
            if (obj.getPurchase_price() == null || obj.getPurchase_price().equals("")) {
                y = 0;
            } else {
                y = Double.parseDouble(obj.getPurchase_price());
            }
            // Example: rows (num "2", price "1.5") and (num "", price "3") give sum 2 and all 0 +
            // 2*1.5 + 0*3 = 3.0, with the add and multiply helpers in CommonUtils doing the
            // arithmetic.
            all = CommonUtils.getCommonUtils().add(all, CommonUtils.getCommonUtils().multiply(t, y));
            // Both labels are rewritten on each pass, so they end up showing the final totals; an
            // empty list leaves the layout's own text in place.
            tv_shop_num.setText(String.valueOf((int) sum));
            tv_amount.setText(String.valueOf(all));


        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_out:
                // Each row sends eight fields, and barcode and restock are taken per row here. A
                // row whose put throws is skipped, and an empty list submits "[]".
                JSONArray goods_jdoc = new JSONArray();
                for (GoodsbarcodeSearchBean obj : list) {
                    JSONObject bean = new JSONObject();
                    try {
                        bean.put("goods_id", obj.getGoods_id());
                        bean.put("goods_name", obj.getGoods_name());
                        bean.put("barcode", obj.getBarcode());
                        bean.put("price", obj.getPrice());
                        bean.put("num", obj.getNum());
                        bean.put("purchase_price", obj.getPurchase_price());
                        bean.put("restock", obj.getRestock());
                        bean.put("retail_unit", obj.getRetail_unit());

                        goods_jdoc.put(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // The type sent is whichever radio button was tapped last before lin_out.
                getShopRestockAdd(goods_jdoc.toString(), type, spid);
                break;
        }
    }

    /**
     * 添加到单据*/
    private void getShopRestockAdd(String order_items
            , String settlement_status, String spid) {
        showProgress(true, "");
        HttpResultListener<OrderItemsBean> listener = new HttpResultListener<OrderItemsBean>() {
            @Override
            public void onSuccess(OrderItemsBean bean) {
                showProgress(false, "");
                // The returned id becomes the order number shown on the result page, and that page
                // uses it as the cue to clear the shared list.
                items = bean.getId();
                Intent intent = new Intent(GoodswarehousCreateActivity.this,GoodswarehousCreateresultActivity.class);
                intent.putExtra("itemsid",items);
                startActivity(intent);
                // This page closes once the result page is started, so back does not return to an
                // order that was already submitted.
                finish();

            }
            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // On failure the page stays open and the list is kept, so the user can submit
                // again.
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getShopRestockAdd(new RequestSubsciber<>(listener)
                , PreferenceUtils.getInstance().getAppToken()
                , order_items
                , settlement_status
                , spid);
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
