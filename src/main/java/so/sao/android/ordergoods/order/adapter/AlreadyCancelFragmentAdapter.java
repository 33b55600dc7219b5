/*
 * Binds a list of cancelled orders (MyOrderBean) to list rows and forwards row taps to a
 * MyOrderAdapterItemI listener. setList appends to, or replaces, the rows in the list given to the
 * constructor. getView fills a new or recycled row through a cached HolderView. A tap on the order
 * header, or the clickMore callback from the goods icons view, leads to gotoInfoActivity with the
 * order number. The buy-again and delete buttons report the row position to bottomleftButtonClick
 * and bottomrightButtonClick, and taps are ignored until a listener is set.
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
 * ----我的订单----成功取消订单adapter
 *
 */
public class AlreadyCancelFragmentAdapter extends BaseAdapter implements
        MyOrderGoodsIcons.MyOrderGoodsIconsI {
    /**
     * Rows shown by the adapter. The constructor stores the caller's list reference, so setList
     * and remove change that same list object.
     */
    private List<MyOrderBean> list;
    private Context context;
    /**
     * Receiver of row actions. It stays null until setMyOrderAdapterItemI is called, and each
     * click handler checks it before calling.
     */
    private MyOrderAdapterItemI myOrderAdapterItemI;

    /**
     * Appends a page of orders, or first clears all rows when isRefresh is true. A null page
     * counts as empty, so a refresh with null just clears. For example, 10 rows plus a 5-row page
     * with isRefresh false gives 15 rows; with true it gives 5.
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

    public AlreadyCancelFragmentAdapter(Context context, List<MyOrderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MyOrderBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when remove takes out an earlier row.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // Child views are looked up only when a row is first inflated. A recycled row reuses the
        // HolderView stored in its tag and skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_order_alreadycancel, parent, false);
            holderView = new HolderView();
            holderView.myorderid_layout = (LinearLayout) convertView.findViewById(R.id.myorderid_layout);
            holderView.myOrderGoodsIcons = (MyOrderGoodsIcons) convertView
                    .findViewById(R.id.imageviews_myordergoodsicons);
            holderView.orderid_textview = (TextView) convertView.findViewById(R.id.orderid_textview);
            holderView.orderstate_textview = (TextView) convertView.findViewById(R.id.orderstate_textview);
            holderView.goodsnumber_textview = (TextView) convertView.findViewById(R.id.goodsnumber_textview);
            holderView.goodsmoney_textview = (TextView) convertView.findViewById(R.id.goodsmoney_textview);
            holderView.cancelreason_textview = (TextView) convertView.findViewById(R.id.cancelreason_textview);
            holderView.ordertime_textview = (TextView) convertView.findViewById(R.id.ordertime_textview);
            holderView.buyagain_textview = (TextView) convertView.findViewById(R.id.buyagain_textview);
            holderView.delete_textview = (TextView) convertView.findViewById(R.id.delete_textview);
            holderView.bottom_layout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Every text and listener below is set again on each call, because a recycled row still
        // holds the previous order's values and click closures.
        final MyOrderBean bean = list.get(position);
        // 内容赋值

        // 订单号
        holderView.orderid_textview.setText(bean.getOrder_no());
        // 订单状态
        holderView.orderstate_textview.setText(bean.getOrder_state());
        // 商品数量
        holderView.goodsnumber_textview.setText(bean.getGood_total_num()
                + context.getResources().getString(
                R.string.txt_waitpayfragmentadapter));
        // 付款金额
        holderView.goodsmoney_textview.setText("\uffe5" + bean.getPayment_amount());
        // 下单时间
        holderView.ordertime_textview.setText(bean.getOrder_time());
        // 取消原因
        holderView.cancelreason_textview.setText(bean.getCancel_type());

        // 跳转到details
        holderView.myorderid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is attached only to myorderid_layout, so the switch always takes the
                // first case and passes this row's order number.
                if (myOrderAdapterItemI != null) {
                    switch (v.getId()) {
                        case R.id.myorderid_layout:
                            myOrderAdapterItemI.gotoInfoActivity(bean
                                    .getOrder_no());
                            break;

                        default:
                            break;
                    }
                }
            }
        });
        // 图片更新
        MyOrderGoodsIconsBean bean2 = new MyOrderGoodsIconsBean(
                bean.getGoods(), bean.getOrder_no(),
                3);
        // The icons view gets this row's goods, its order number and the constant 3 that this
        // adapter passes. Registering this adapter as its callback sends its clickMore here.
        holderView.myOrderGoodsIcons.setBean(bean2);
        holderView.myOrderGoodsIcons.setMyOrderGoodsIconsI(this);
        holderView.buyagain_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // position is captured when the row is bound. After remove,
                    // notifyDataSetChanged makes the list view rebind its rows, so the captured
                    // positions match the shifted list again.
                    myOrderAdapterItemI.bottomleftButtonClick(position);
                }
            }
        });
        holderView.delete_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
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
        private TextView cancelreason_textview;// 取消原因
        private TextView buyagain_textview;// 再次购买
        private TextView delete_textview;// 删除订单
        private LinearLayout bottom_layout;// 底部按钮布局
    }

    /**
     * Removes the row at position from the shared list and redraws. Later rows move up one index;
     * for example, removing row 2 makes the old row 3 the new row 2.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Callback this adapter registers on every row's goods icons view. It opens details for the
     * given order id, as a header tap does, and only when a listener is set.
     */
    @Override
    public void clickMore(String orderid) {
        if (myOrderAdapterItemI != null) {
            myOrderAdapterItemI.gotoInfoActivity(orderid);
        }
    }
}
