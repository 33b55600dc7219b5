/*
 * Shows a sales report whose layout depends on the report type the server returns. getLayoutId
 * starts the first request with filter 1, so no views are bound until that response arrives. On
 * the first response only, the success callback stores the type and initVIew swaps in the retail
 * or professional layout, binds its views and attaches the date-filter listener. initData then
 * fills the summary texts and list adapters for that type. Each later radio choice requests the
 * report again with filter 1, 2, 3 or 4 and refills the same views.
 */
package so.sao.android.ordergoods.mine;

import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.adapter.BaoBiaoAdapter;
import so.sao.android.ordergoods.mine.adapter.GoodsSaleRankingAdapter;
import so.sao.android.ordergoods.mine.bean.ArtisanCountBean;
import so.sao.android.ordergoods.mine.bean.BaobiaoBean;
import so.sao.android.ordergoods.mine.bean.SaleCountBean;
import so.sao.android.ordergoods.mine.bean.SaleRankingAllBean;
import so.sao.android.ordergoods.mine.bean.SaleRankingBean;
import so.sao.android.ordergoods.mine.bean.ServiceGoodsCardBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.BaseListView;

/**
 * 我的报表
 */
public class MyBaoBiaoActivity extends BaseActivity {



    /**
     * Bound only in initVIew, so it stays null until the first report has arrived.
     */
    private RadioGroup radioGroupDate;

    private TextView tv_total_k;

    private TextView tv_pay_money_k;

    private TextView tv_num_k;

    private BaseListView lv_goods_price;
    private BaseListView lv_goods_num;

    private GoodsSaleRankingAdapter adapter_goods_num;
    private GoodsSaleRankingAdapter adapter_goods_price;
    private BaoBiaoAdapter adapter_br_my;

    private ListView lv_jishi_list;

    private TextView tv_service_name;
    private TextView tv_service_num;
    private TextView tv_service_price;

    private TextView tv_goods_name;
    private TextView tv_goods_num;
    private TextView tv_goods_price;

    private TextView tv_card_name;
    private TextView tv_card_num;
    private TextView tv_card_price;

    /**
     * Overwritten by each response's type and read by initData to choose which group of views to
     * fill.
     */
    private int type = 1;//默认为零售单1  专业单2

    /**
     * Backing lists passed to the ranking adapters that initData builds on every response.
     */
    private List<SaleRankingBean> list_goods_num = new ArrayList<>();
    private List<SaleRankingBean> list_goods_price = new ArrayList<>();

    private List<ArtisanCountBean> list_artisan = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The first report request starts here, before the returned layout is even used; its
        // response later replaces the content view in initVIew.
        getBaobiaoData(1);
        return R.layout.activity_kuaixiao_baobiao;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_baobiao_title);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // The null check makes any call before initVIew has bound radioGroupDate do nothing.
        // initVIew calls this method again after binding, and that is when the listener is
        // actually attached.
        if (radioGroupDate != null){
            radioGroupDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // 筛选类型：1 日，2 周，3 月，4 年
                    switch (checkedId){
                        case R.id.rb_day:
                            getBaobiaoData(1);
                            break;
                        case R.id.rb_month:
                            getBaobiaoData(3);
                            break;
                        case R.id.rb_week:
                            getBaobiaoData(2);
                            break;
                        case R.id.rb_year:
                            getBaobiaoData(4);
                            break;

                    }
                }
            });
        }
    }


    /**
     * Type 1 fills the three retail totals and builds fresh adapters for the quantity and amount
     * rankings. Any other type fills the service, goods and card rows and the per-artisan list.
     * Either way it relies on initVIew having bound the views for the same type.
     */
    private void initData(BaobiaoBean bean){
        if (type == 1){//零售单
            SaleCountBean bean_saleCount  = bean.getSale_count();
            tv_total_k.setText(bean_saleCount.getTotal());
            tv_pay_money_k.setText(bean_saleCount.getPay_money());
            tv_num_k.setText(bean_saleCount.getNum());

            SaleRankingAllBean bean_all_sr = bean.getSale_ranking();
            // A new adapter is created on every response, over the same list field, and set on the
            // list view in place of the old one.
            adapter_goods_num = new GoodsSaleRankingAdapter(this,list_goods_num);
            adapter_goods_num.addGoodsSaleRankingData(bean_all_sr.getNum_ranking());
            lv_goods_num.setAdapter(adapter_goods_num);

            adapter_goods_price = new GoodsSaleRankingAdapter(this,list_goods_price);
            adapter_goods_price.addGoodsSaleRankingData(bean_all_sr.getMoney_ranking());
            lv_goods_price.setAdapter(adapter_goods_price);
        }else {//专业单
            ServiceGoodsCardBean bean_service = bean.getService_count();
            tv_service_name.setText(bean_service.getName());
            tv_service_num.setText(bean_service.getNum());
            tv_service_price.setText(bean_service.getTotal());

            ServiceGoodsCardBean bean_goods = bean.getGoods_count();
            tv_goods_name.setText(bean_goods.getName());
            tv_goods_num.setText(bean_goods.getNum());
            tv_goods_price.setText(bean_goods.getTotal());

            ServiceGoodsCardBean bean_card = bean.getCard_count();
            tv_card_name.setText(bean_card.getName());
            tv_card_num.setText(bean_card.getNum());
            tv_card_price.setText(bean_card.getTotal());

            adapter_br_my = new BaoBiaoAdapter(this,list_artisan);
            adapter_br_my.addData(bean.getArtisan_count());
            lv_jishi_list.setAdapter(adapter_br_my);

        }
    }

    /**
     * Makes initVIew run only once: the layout and bindings come from the first response's type,
     * and later responses only refill data.
     */
    private boolean frist = true;
    private void initVIew(int type){
        if (frist){
            frist = false;
            if (type == 1){
                // setContentView replaces the layout supplied by getLayoutId, so every
                // findViewById in this branch must come after it.
                setContentView(R.layout.activity_kuaixiao_baobiao);
                radioGroupDate = (RadioGroup) findViewById(R.id.radioGroupDate);
                tv_total_k = (TextView) findViewById(R.id.tv_total_k);
                tv_pay_money_k = (TextView) findViewById(R.id.tv_pay_money_k);
                tv_num_k = (TextView) findViewById(R.id.tv_num_k);

                lv_goods_num = (BaseListView) findViewById(R.id.lv_goods_num);
                lv_goods_price = (BaseListView) findViewById(R.id.lv_goods_price);

                lv_jishi_list = (ListView) findViewById(R.id.lv_jishi_list);
                setListener();
            }else{//专业单
                setContentView(R.layout.activity_meiye_baobiao);
                radioGroupDate = (RadioGroup) findViewById(R.id.radioGroupDate);
                // In this branch the listener is attached before the remaining views are bound,
                // since it only needs radioGroupDate.
                setListener();
                lv_jishi_list = (ListView) findViewById(R.id.lv_jishi_list);
                tv_service_name = (TextView) findViewById(R.id.tv_service_name);
                tv_service_num = (TextView) findViewById(R.id.tv_service_num);
                tv_service_price = (TextView) findViewById(R.id.tv_service_price);

                tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
                tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
                tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);

                tv_card_name = (TextView) findViewById(R.id.tv_card_name);
                tv_card_num = (TextView) findViewById(R.id.tv_card_num);
                tv_card_price = (TextView) findViewById(R.id.tv_card_price);
            }
        }
    }

    /**
     * 获取报表
     */
    private void getBaobiaoData(int filte_type){

        showProgress(true);
        HttpResultListener<BaobiaoBean> listener = new HttpResultListener<BaobiaoBean>() {
            @Override
            public void onSuccess(BaobiaoBean bean) {
                showProgress(false);
                // The response's type is stored before initVIew and initData run, because both
                // branch on it.
                type = bean.getType();
                initVIew(type);
                initData(bean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // The request carries the stored app token and the filter type; for example, choosing the
        // week button calls this method with 2.
        HttpUtils.getInstance().getBaobiaoData(new RequestSubsciber<>(listener),PreferenceUtils.getInstance().getAppToken(),filte_type);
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
