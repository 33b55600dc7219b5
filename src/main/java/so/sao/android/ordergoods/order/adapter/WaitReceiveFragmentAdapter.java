/*
 * Binds orders awaiting receipt into list rows that carry a logistics button and a confirm-receipt
 * button. setList appends or, on refresh, replaces the rows in the constructor's list, and remove
 * drops a single row; both then redraw the widget. getView reuses rows through a HolderView tag,
 * fills order fields and shows the confirm button only for one order state. Header, icon and
 * button taps go to the MyOrderAdapterItemI set through setMyOrderAdapterItemI, and the buttons
 * report the row position.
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
 * 待收货
 */
public class WaitReceiveFragmentAdapter extends BaseAdapter implements MyOrderGoodsIcons.MyOrderGoodsIconsI {


    /**
     * Shared with the caller: setList and remove change this same object in place.
     */
    private List<MyOrderBean> list;
    private Context context;

    //修改数据
    public void setList(List<MyOrderBean> list, boolean isRefresh) {

        // Appends rows, or replaces them when isRefresh is true. A null page counts as empty, so
        // setList(null, true) simply clears the list and setList(null, false) changes nothing but
        // still triggers a redraw.
        List<MyOrderBean> myOrderBeanList;
        if (list != null) {
            myOrderBeanList = list;
        } else {
            myOrderBeanList = new ArrayList<MyOrderBean>();
        }

        if (isRefresh) {
            this.list.clear();
        }

        this.list.addAll(myOrderBeanList);

        notifyDataSetChanged();
    }

    public WaitReceiveFragmentAdapter(Context context, List<MyOrderBean> list) {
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
        // The id is the position, so it shifts when remove takes out an earlier row.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        // Only a new row inflates the layout and looks up children, while a recycled row reads its
        // HolderView from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_waitreceive, parent, false);
            holder = new HolderView();
            holder.myorderid_layout = (LinearLayout) convertView.findViewById(R.id.myorderid_layout);
            holder.myOrderGoodsIcons = (MyOrderGoodsIcons) convertView.findViewById(R.id.imageviews_myordergoodsicons);
            holder.orderid_textview = (TextView) convertView.findViewById(R.id.orderid_textview);
            holder.orderstate_textview = (TextView) convertView.findViewById(R.id.orderstate_textview);
            holder.goodsnumber_textview = (TextView) convertView.findViewById(R.id.goodsnumber_textview);
            holder.goodsmoney_textview = (TextView) convertView.findViewById(R.id.goodsmoney_textview);
            holder.ordertime_textview = (TextView) convertView.findViewById(R.id.ordertime_textview);
            holder.seelogistics_textview = (TextView) convertView.findViewById(R.id.seelogistics_textview);
            holder.surereceive_textview = (TextView) convertView.findViewById(R.id.surereceive_textview);
            convertView.setTag(holder);

        } else {
            holder = (HolderView) convertView.getTag();
        }

        // Every value is set again on each bind. The confirm-receipt button is visible only when
        // getOrder_state equals txt_waitreceivefragmentadapter and gone otherwise, so a recycled
        // row never keeps the previous order's visibility.
        final MyOrderBean bean = list.get(position);

        /** 订单号 */
        holder.orderid_textview.setText(bean.getOrder_no());
        /** 订单状态 */
        holder.orderstate_textview.setText(bean.getOrder_state());
        /** 订单商品数量 */
        holder.goodsnumber_textview.setText(bean.getGood_total_num() + "个");
        /** 订单商品总额 */
        holder.goodsmoney_textview.setText("￥" + bean.getPayment_amount());
        /** 下单时间 */
        holder.ordertime_textview.setText(bean.getOrder_time());
        /** 确认收货 */
        holder.surereceive_textview.setVisibility(bean.getOrder_state().equals(
                context.getResources().getString(R.string.txt_waitreceivefragmentadapter)) ? View.VISIBLE : View.GONE);

        /** 点击事件 */
        holder.myorderid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    switch (v.getId()) {
                        case R.id.myorderid_layout:
                            // Opens the detail screen for the order number captured at bind time.
                            myOrderAdapterItemI.gotoInfoActivity(bean.getOrder_no());
                            break;

                    }
                }
            }
        });

        /** 中间图片初始化 */
        final MyOrderGoodsIconsBean myOrderGoodsIconsBean = new MyOrderGoodsIconsBean(bean.getGoods(), bean.getOrder_no(), 1);
        // The icon bean wraps the order's goods with its order number and a third argument of 1,
        // and a new bean is made on every bind.
        holder.myOrderGoodsIcons.setBean(myOrderGoodsIconsBean);
        holder.myOrderGoodsIcons.setMyOrderGoodsIconsI(this);

        /** 查看物流 */
        holder.seelogistics_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // Logistics reports the position through the bottom-left callback.
                    myOrderAdapterItemI.bottomleftButtonClick(position);
                }
            }
        });
        /** 确认收货 */
        holder.surereceive_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // Confirm receipt sends the position, the same index remove takes, so the host
                    // can drop the row afterwards without searching the list.
                    myOrderAdapterItemI.bottomrightButtonClick(position);
                }
            }
        });

        return convertView;
    }


    /**
     * Holds one row's child views and is stored as the row's tag.
     */
    static class HolderView {
        private LinearLayout myorderid_layout;
        private MyOrderGoodsIcons myOrderGoodsIcons;
        private TextView orderid_textview, orderstate_textview, goodsnumber_textview, goodsmoney_textview, ordertime_textview;
        private TextView seelogistics_textview, surereceive_textview;

    }

    /**
     * 移除指定位置的条目并刷新列表
     */
    public void remove(int position) {
        // Deletes by index from the shared list, so later rows shift down by one. For example,
        // removing position 2 from 5 rows moves the old row 3 to position 2, and listeners keyed
        // by position get the new indices once notifyDataSetChanged binds the rows again.
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clickMore(String orderid) {
        if (myOrderAdapterItemI != null) {
            // Forwards an order id from the icon view to the detail screen, and ignores it while
            // no listener is set.
            myOrderAdapterItemI.gotoInfoActivity(orderid);
        }
    }


    /**
     * Host callback for all taps, null until setMyOrderAdapterItemI is called and checked at each
     * click.
     */
    private MyOrderAdapterItemI myOrderAdapterItemI;

    public void setMyOrderAdapterItemI(MyOrderAdapterItemI myOrderAdapterItemI) {
        this.myOrderAdapterItemI = myOrderAdapterItemI;
    }


}
