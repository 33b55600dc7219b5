/*
 * Shows the details of one return-and-refund record, found by the "sroid" string extra. initView
 * binds the header views and a footer inflated from its own layout, then starts the request in
 * getOrderReturnInfoData. The success callback fills the header, the footer fields, the image grid
 * and the goods list. That callback writes into adapterImages and adapter, which are created only
 * after the request has started, so it relies on the result arriving after initView returns.
 */
package so.sao.android.ordergoods.order;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseActivity;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.order.adapter.OrderReturnRecordAdapter;
import so.sao.android.ordergoods.order.adapter.ReturnImageListAdapter;
import so.sao.android.ordergoods.order.bean.OrderReturnInfoBean;
import so.sao.android.ordergoods.order.bean.OrderReturnListBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class MyorderReturnRecordInfoActivity extends BaseActivity {

    /**
     * Record id read from the intent and sent with the request; the order number shown comes from
     * the response instead.
     */
    private String sroid;

    private ListView lv_return_order;
    private TextView tv_return_orderNum;
    private TextView tv_return_state;
    private TextView tv_why;
    private TextView tv_describe;
    private TextView tv_price_all;
    private GridView gv_images;
    /**
     * Backing list handed to the image grid adapter; the response pictures are added through
     * adapterImages.addData.
     */
    private List<String> imageList;
    private ReturnImageListAdapter adapterImages;
    private LinearLayout ll_return_images;

    /**
     * Backing list for the goods rows, filled from the response goods data.
     */
    private List<OrderReturnListBean> list;
    private OrderReturnRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder_return_record;
    }

    @Override
    protected String getTopTitle() {
        return getResources().getString(R.string.txt_myorderreturnrecordinfoactivity_top);
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // request unchanged.
        sroid = getIntent().getStringExtra("sroid");
        Log.e("AAA","sroid = "+sroid);
        lv_return_order = (ListView) findViewById(R.id.lv_return_order);
        tv_return_orderNum = (TextView) findViewById(R.id.tv_return_orderNum);
        tv_return_state = (TextView) findViewById(R.id.tv_return_state);
        //ListView的footview
        View view = LayoutInflater.from(this).inflate(R.layout.order_return_foot,null);
        tv_why = (TextView) view.findViewById(R.id.tv_why);
        tv_describe = (TextView) view.findViewById(R.id.tv_describe);
        tv_price_all = (TextView) view.findViewById(R.id.tv_price_all);
        gv_images = (GridView) view.findViewById(R.id.gv_images);
        ll_return_images = (LinearLayout) view.findViewById(R.id.ll_return_images);
        imageList = new ArrayList<>();
        getOrderReturnInfoData();
        adapterImages = new ReturnImageListAdapter(this, imageList);
        gv_images.setAdapter(adapterImages);
        // The footer is added before setAdapter below, an order that older Android releases
        // require for list footers.
        lv_return_order.addFooterView(view);

        list = new ArrayList<>();
        adapter = new OrderReturnRecordAdapter(this,list);
        lv_return_order.setAdapter(adapter);

    }

    @Override
    protected void setListener() {

    }

    /**
     * 获取退货退款详情数据
     */
    private void getOrderReturnInfoData() {
        // The progress indicator stays up until either callback hides it.
        showProgress(true);
        HttpResultListener<OrderReturnInfoBean> listener = new HttpResultListener<OrderReturnInfoBean>() {
            @Override
            public void onSuccess(OrderReturnInfoBean orderReturnInfoBean) {
                showProgress(false);
                tv_return_orderNum.setText(orderReturnInfoBean.getSroid());
                tv_why.setText(orderReturnInfoBean.getReason_type());
                tv_describe.setText(orderReturnInfoBean.getReason());
                // Puts a currency sign and a space in front of the refund amount.
                tv_price_all.setText("\uffe5 "+orderReturnInfoBean.getRefund_money());
                adapterImages.addData(orderReturnInfoBean.getPics());
                // An empty picture list hides the whole image section rather than leaving an empty
                // grid on screen.
                if(orderReturnInfoBean.getPics().size() == 0){
                    ll_return_images.setVisibility(View.GONE);
                }

                // Statuses 0 and 1 share one label, 2 and 3 share another, 4 and -1 each have
                // their own, and any other value leaves the state text unchanged.
                switch (orderReturnInfoBean.getStatus()){
                    case 0:
                    case 1:
                        tv_return_state.setText(getResources().getString(R.string.txt_returnrecord_dai_fix));
                        break;
                    case 2:
                    case 3:
                        tv_return_state.setText(getResources().getString(R.string.txt_returnrecord_dai_money));
                        break;
                    case 4:
                        tv_return_state.setText(getResources().getString(R.string.txt_returnrecord_yi_money));
                        break;
                    case -1:
                        tv_return_state.setText(getResources().getString(R.string.txt_returnrecord_yi_bo));
                        break;
                    default:
                        break;
                }


                // Appends the returned goods as rows above the footer.
                adapter.addData(orderReturnInfoBean.getGoods_data());
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false);
                // On failure the throwable's message is shown as a toast, and the views keep their
                // layout defaults.
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // Sends the stored app token and the record id; the subscriber passes the parsed result or
        // the error to the listener above.
        HttpUtils.getInstance().getOrderReturnInfoData(new RequestSubsciber<>(listener),
                PreferenceUtils.getInstance().getAppToken(),sroid);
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
