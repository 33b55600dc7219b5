/*
 * Binds paid orders to list rows and forwards taps to a MyOrderAdapterItemI listener. setList
 * grows or replaces the caller's list, and getView fills each new or recycled row from a cached
 * HolderView. Taps on the order header and the icons view's clickMore open details through
 * gotoInfoActivity with the order number. The row's only action button, cancel order, reports its
 * position to bottomrightButtonClick.
 */
package so.sao.android.ordergoods.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.order.bean.MyOrderBean;
import so.sao.android.ordergoods.order.bean.MyOrderGoodsIconsBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterItemI;
import so.sao.android.ordergoods.view.MyOrderGoodsIcons;

/**
 * ----我的订单----已支付 adapter
 */
public class AlreadyPayFragmentAdapter extends BaseAdapter implements MyOrderGoodsIcons.MyOrderGoodsIconsI {
    /**
     * Caller's list reference, kept as-is, so later setList calls change the caller's list too.
     */
    private List<MyOrderBean> list;
    private Context context;
    /**
     * Null until setMyOrderAdapterItemI runs, and handlers skip the call while it is null.
     */
    private MyOrderAdapterItemI myOrderAdapterItemI;

    /**
     * Clears the rows first when isRefresh is true, then appends the page, with null counting as
     * an empty page. For example, 4 rows plus 6 with isRefresh false gives 10.
     */
    public void setList(List<MyOrderBean> list, boolean isRefresh) {
        if (list == null) {
            list = new ArrayList<MyOrderBean>();
        }
        if (isRefresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setMyOrderAdapterItemI(MyOrderAdapterItemI myOrderAdapterItemI) {
        this.myOrderAdapterItemI = myOrderAdapterItemI;
    }


    public AlreadyPayFragmentAdapter(Context context, List<MyOrderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Declared to return Object, so callers must cast to MyOrderBean, unlike the other order
        // adapters here.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not an order value.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // Child lookups run only for a freshly inflated row; a recycled row gets its HolderView
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_alreadypay, parent, false);
            holderView = new HolderView();
            holderView.myorderid_layout = (LinearLayout) convertView.findViewById(R.id.myorderid_layout);
            holderView.myOrderGoodsIcons = (MyOrderGoodsIcons) convertView.findViewById(R.id.imageviews_myordergoodsicons);
            holderView.orderid_textview = (TextView) convertView.findViewById(R.id.orderid_textview);
            holderView.orderstate_textview = (TextView) convertView.findViewById(R.id.orderstate_textview);
            holderView.goodsnumber_textview = (TextView) convertView.findViewById(R.id.goodsnumber_textview);
            holderView.goodsmoney_textview = (TextView) convertView.findViewById(R.id.goodsmoney_textview);
            holderView.ordertime_textview = (TextView) convertView.findViewById(R.id.ordertime_textview);
            holderView.cancelorder_textview = (TextView) convertView.findViewById(R.id.cancelorder_textview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Texts and listeners are rebound on each call, so a recycled row never shows the previous
        // order's data.
        final MyOrderBean bean = list.get(position);

        // 订单号
        holderView.orderid_textview.setText(bean.getOrder_no());
        // 订单状态
        holderView.orderstate_textview.setText(bean.getOrder_state());
        // 商品数量
        holderView.goodsnumber_textview.setText(bean.getGood_total_num() + context.getResources().getString(R.string.txt_waitpayfragmentadapter));
        // 付款金额
        holderView.goodsmoney_textview.setText("\uffe5" + bean.getPayment_amount());
        // 下单时间
        holderView.ordertime_textview.setText(bean.getOrder_time());

        // 添加图片
        MyOrderGoodsIconsBean bean2 = new MyOrderGoodsIconsBean(bean.getGoods(), bean.getOrder_no(), 4);
        // The icons bean carries the goods, the order number and this adapter's constant 4.
        holderView.myOrderGoodsIcons.setBean(bean2);

        // 跳转到details
        holderView.myorderid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // The handler is set only on myorderid_layout, so this case is the one always
                    // taken.
                    switch (v.getId()) {
                        case R.id.myorderid_layout:
                            myOrderAdapterItemI.gotoInfoActivity(bean.getOrder_no());
                            break;

                        default:
                            break;
                    }
                }
            }
        });

        // Routes the icons view's clickMore back into this adapter.
        holderView.myOrderGoodsIcons.setMyOrderGoodsIconsI(this);

        holderView.cancelorder_textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // Reports the captured position, which stays current after list changes
                    // because notifyDataSetChanged rebinds the rows.
                    myOrderAdapterItemI.bottomrightButtonClick(position);
                }
            }
        });
        return convertView;
    }


    static class HolderView {
        private LinearLayout myorderid_layout;// 订单号
        private MyOrderGoodsIcons myOrderGoodsIcons;
        private TextView orderid_textview;// 订单号
        private TextView orderstate_textview;// 订单状态
        private TextView goodsnumber_textview;// 商品数量
        private TextView goodsmoney_textview;// 付款金额
        private TextView ordertime_textview;// 下单时间
        private TextView cancelorder_textview;// 取消订单
    }

    @Override
    public void clickMore(String orderid) {
        // Opens details for the order id from the icons view, and only when a listener is set.
        if (myOrderAdapterItemI != null) {
            myOrderAdapterItemI.gotoInfoActivity(orderid);
        }
    }
}
