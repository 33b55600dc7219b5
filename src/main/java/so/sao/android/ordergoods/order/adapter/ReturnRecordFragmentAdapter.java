/*
 * Binds a list of return records into rows of the return-record screen for a ListView-style
 * widget. getView inflates or reuses a row and caches its child views in a HolderView tag. It then
 * maps the numeric status to a label, fills the text fields and builds the icon strip bean from
 * each record's goods pictures. Every tap is forwarded to the MyOrderAdapterItemI set through
 * setMyOrderAdapterItemI, and taps do nothing until it is set. addData clears and refills the list
 * object passed to the constructor.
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
import so.sao.android.ordergoods.order.bean.MyOrderGoodsBean;
import so.sao.android.ordergoods.order.bean.MyOrderGoodsIconsBean;
import so.sao.android.ordergoods.order.bean.OrderReturnListBean;
import so.sao.android.ordergoods.order.bean.ReturnRecordBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterItemI;
import so.sao.android.ordergoods.view.MyOrderGoodsIcons;

/**
 * 退货记录列表适配器
 */
public class ReturnRecordFragmentAdapter extends BaseAdapter implements MyOrderGoodsIcons.MyOrderGoodsIconsI {

    /**
     * Backing list shared with the caller: the constructor keeps the given reference, and addData
     * changes that object in place rather than swapping it for a new one.
     */
    private List<ReturnRecordBean> list;
    private Context context;

    public ReturnRecordFragmentAdapter(Context context, List<ReturnRecordBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the widget shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot, not the record, across
        // addData calls.
        return list == null ? 0 : position;
    }


    /**
     * Replaces all rows with the given records, and null clears the list. For example, with 8 rows
     * shown, addData with 3 records leaves 3 rows, and notifyDataSetChanged makes the widget query
     * getCount and getView again.
     */
    public void addData(List<ReturnRecordBean> list) {
        List<ReturnRecordBean> data;
        if (list == null) {
            data = new ArrayList<ReturnRecordBean>();
        } else {
            data = list;
        }

        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        // Only a fresh row inflates the layout and looks up its children. A recycled row gets its
        // HolderView back from the tag, which avoids repeated findViewById calls while scrolling.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_returnrecord, parent, false);
            holder = new HolderView();
            holder.myorderid_layout = (LinearLayout) convertView.findViewById(R.id.myorderid_layout);
            holder.myOrderGoodsIcons = (MyOrderGoodsIcons) convertView.findViewById(R.id.imageviews_myordergoodsicons);
            holder.orderid_textview = (TextView) convertView.findViewById(R.id.orderid_textview);
            holder.orderstate_textview = (TextView) convertView.findViewById(R.id.orderstate_textview);
            holder.goodsnumber_textview = (TextView) convertView.findViewById(R.id.goodsnumber_textview);
            holder.goodsmoney_textview = (TextView) convertView.findViewById(R.id.goodsmoney_textview);
            holder.ordertime_textview = (TextView) convertView.findViewById(R.id.ordertime_textview);
            holder.cancelreason_textview = (TextView) convertView.findViewById(R.id.cancelreason_textview);
            holder.seeinfo_textview = (TextView) convertView.findViewById(R.id.seeinfo_textview);
            convertView.setTag(holder);

        } else {
            holder = (HolderView) convertView.getTag();
        }

        // Every field below is set again on each bind because the row may be a recycled one still
        // showing another record's data.
        final ReturnRecordBean bean = list.get(position);

        // Status -1 maps to txt_returnrecord_yi_bo, 0 and 1 share txt_returnrecord_dai_fix, 2 and
        // 3 share txt_returnrecord_dai_money, and 4 maps to txt_returnrecord_yi_money. Any other
        // value sets no text, so a recycled row keeps the label it showed before.
        switch (bean.getStatus()) {
            case -1:
                holder.orderstate_textview.setText(context.getResources().getString(R.string.txt_returnrecord_yi_bo));
                break;
            case 0:
            case 1:
                holder.orderstate_textview.setText(context.getResources().getString(R.string.txt_returnrecord_dai_fix));
                break;
            case 2:
            case 3:
                holder.orderstate_textview.setText(context.getResources().getString(R.string.txt_returnrecord_dai_money));
                break;
            case 4:
                holder.orderstate_textview.setText(context.getResources().getString(R.string.txt_returnrecord_yi_money));
                break;

        }

        /** 退货订单号 */
        holder.orderid_textview.setText(bean.getSroid());
        /** 退货数量 */
        holder.goodsnumber_textview.setText(bean.getNum() + context.getResources().getString(R.string.txt_waitpayfragmentadapter));
        /** 时间 */
        holder.ordertime_textview.setText(bean.getTime());
        /** 退货金额 */
        holder.goodsmoney_textview.setText("￥ " + bean.getRefund_money());
        /** 退货类型 */
        holder.cancelreason_textview.setText(bean.getReason_type());

        /** 点击事件 */
        holder.myorderid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's bean, so a tap opens the detail screen for the
                // record now in the row, keyed by its return order id.
                if (myOrderAdapterItemI != null) {
                    switch (v.getId()) {
                        case R.id.myorderid_layout:
                            myOrderAdapterItemI.gotoInfoActivity(bean.getSroid());
                            break;

                    }
                }
            }
        });

        // A fresh empty goods list is handed to the icon bean and then filled with picture values
        // only, one per entry in goods_data. The third constructor argument is 5 here, while the
        // other order adapters pass other values.
        List<MyOrderGoodsBean> goodsBeanList = new ArrayList<>();
        final MyOrderGoodsIconsBean myOrderGoodsIconsBean = new MyOrderGoodsIconsBean(goodsBeanList, bean.getSroid(), 5);
        for (int i = 0; i < bean.getGoods_data().size(); i++) {
            // Each goods_data element is cast to OrderReturnListBean, so an element of another
            // type throws ClassCastException here.
            myOrderGoodsIconsBean.getListimages().add(((OrderReturnListBean) bean.getGoods_data().get(i)).getPic());
        }

        holder.myOrderGoodsIcons.setBean(myOrderGoodsIconsBean);
        // Registering the adapter as the icon view's listener lets that view reach clickMore,
        // which leads to the same detail screen as tapping the header.
        holder.myOrderGoodsIcons.setMyOrderGoodsIconsI(this);


        /** 右边按钮的点击事件 */
        holder.seeinfo_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // Passes the row position, not the record, so the host looks up the record
                    // itself, for example through getItem(position).
                    myOrderAdapterItemI.bottomrightButtonClick(position);
                }
            }
        });


        return convertView;
    }

    @Override
    public void clickMore(String orderid) {
        // Forwards an order id coming from the icon strip to gotoInfoActivity, and ignores it when
        // no listener is set.
        if (myOrderAdapterItemI != null) {
            myOrderAdapterItemI.gotoInfoActivity(orderid);
        }
    }

    /**
     * Caches the child views of one row so that binding it again only sets values.
     */
    static class HolderView {
        private LinearLayout myorderid_layout;
        private MyOrderGoodsIcons myOrderGoodsIcons;
        private TextView orderid_textview, orderstate_textview, goodsnumber_textview, goodsmoney_textview, ordertime_textview;
        private TextView cancelreason_textview, seeinfo_textview;

    }


    /**
     * Host callback for row, icon and button taps, null until setMyOrderAdapterItemI is called.
     * Each click handler reads it at click time, so setting it later still works for rows already
     * bound.
     */
    private MyOrderAdapterItemI myOrderAdapterItemI;

    public void setMyOrderAdapterItemI(MyOrderAdapterItemI myOrderAdapterItemI) {
        this.myOrderAdapterItemI = myOrderAdapterItemI;
    }

}
