package so.sao.android.ordergoods.mine;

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
import so.sao.android.ordergoods.mine.adapter.CommodityAddAdapter;
import so.sao.android.ordergoods.mine.bean.GoodsSearchBean;
import so.sao.android.ordergoods.mine.listener.OnItemMineAddJianClickListener;
import so.sao.android.ordergoods.shoppingcart.bean.CartNumBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 预添加采购单
 */

public class CommodityAddProcurementActivity extends BaseActivity implements View.OnClickListener, OnItemMineAddJianClickListener {

    private ListView listview;
    private CommodityAddAdapter adapter;
    private List<GoodsSearchBean> list;
    private String barcode;
    private TextView tv_i_know;
    /**
     * Copied from the bean of the last item whose cart update succeeded, and 0 until then. onFail
     * compares the attempted count against it.
     */
    private int maxOrderNum;
    private int total;
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_add_procurement;
    }

    @Override
    protected String getTopTitle() {
        return null;
    }

    @Override
    protected void initView() {
        barcode = getIntent().getStringExtra(ConstantUtils.BARCODE);
        tv_i_know = findViewById(R.id.tv_i_know);
        listview = findViewById(R.id.listview);
        list = new ArrayList<>();
        // onSuccess appends the results to the adapter with addData, so they are added to whatever
        // the list already holds.
        getOrderInfoData(barcode);
        adapter = new CommodityAddAdapter(this, list);
        listview.setAdapter(adapter);
        tv_i_know.setOnClickListener(this);
        adapter.setOnItemMineAddJianClickListener(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_know:
                finish();
                break;
        }
    }

    private void getOrderInfoData(String barcode) {
        showProgress(true, "");
        HttpResultListener<List<GoodsSearchBean>> listener = new HttpResultListener<List<GoodsSearchBean>>() {
            @Override
            public void onSuccess(List<GoodsSearchBean> bean) {
                showProgress(false, "");
                adapter.addData(bean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getGoodsSearch(new RequestSubsciber<List<GoodsSearchBean>>(listener), PreferenceUtils.getInstance().getAppToken(), barcode);
    }

    @Override
    public void onClickAddCart(View v, TextView numView, GoodsSearchBean bean) {
        // The cart count, minimum order and stock arrive as strings. parseInt throws
        // NumberFormatException if any of them is empty or not numeric.
        int count = Integer.parseInt(bean.getCart_count());
        int min = Integer.parseInt(bean.getMin_order_num());
        int sell = Integer.parseInt(bean.getSell_num());
        switch (v.getId()) {
            case R.id.tv_add:
                // Plus from zero jumps straight to the minimum order, but only if stock covers it.
                // For example, min 5 with sell 3 shows the minimum-order and stock toast and sends
                // nothing, while min 5 with sell 10 gives count 5. Above zero, each tap adds one.
                if (count == 0) {
                    if (sell < min) {
                        CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_qidingliang)+ min +getResources().getString(R.string.txt_myClassify_kucunbuzu));
                        return;
                    }
                    count += min;
                } else {
                    count++;
                }
                break;
            case R.id.tv_jian:
                // Minus at zero is refused. At exactly the minimum it drops to 0 (min 5, count 5
                // gives 0) rather than going below the minimum; otherwise it subtracts one.
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(getResources().getString(R.string.txt_myClassify_buweifu));
                    return;
                } else if (count == min) {
                    count = count - min;
                } else {
                    count--;
                }
                break;
        }
        // For any other view id the count is left unchanged and still sent.
        addCartGood(numView, count, bean);
    }

    /**
     * Sends the absolute count for the goods id, with 0 and an empty string as the last two
     * arguments. The item bean and its label are only updated on success, so a failed request
     * leaves the shown count as it was.
     */
    public void addCartGood(TextView view, int count, GoodsSearchBean bean) {
        showProgress(true, "");
        HttpResultListener<CartNumBean> listener = new HttpResultListener<CartNumBean>() {
            @Override
            public void onSuccess(CartNumBean serviceRankingBean) {
                showProgress(false, "");
                maxOrderNum = Integer.parseInt(bean.getMax_order_num());

                    bean.setCart_count(String.valueOf(count));
                    view.setText(String.valueOf(count));

                // The badge is hidden when the server reports num 0 and shown otherwise.
                if (serviceRankingBean.getNum() == 0) {
                    setCartRedVisible(false);
                } else {
                    setCartRedVisible(true);
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // The error message is shown only when the attempted count exceeds maxOrderNum.
                // While maxOrderNum is still 0, any positive count shows it.
                if (maxOrderNum < count) {
                    CommonUtils.getCommonUtils().showCenterToast(e.getMessage());
                }
            }
        };
        HttpUtils.getInstance().addCartGood(new RequestSubsciber<CartNumBean>(listener),
                PreferenceUtils.getInstance().getAppToken(), count, bean.getGoods_id(),0,"");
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
