/*
 * Binds unpaid orders into list rows that carry cancel and pay buttons. setList either appends a
 * page or, on refresh, replaces the content of the list given to the constructor, then has the
 * widget redraw. getView reuses rows through a ViewHolder tag, scales a newly inflated row with
 * AutoUtils, fills order fields and hands the order's goods to the icon view. Taps on the header,
 * the icons and both buttons go to the MyOrderAdapterItemI set by setMyOrderAdapterItemI.
 */
package so.sao.android.ordergoods.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.order.bean.MyOrderBean;
import so.sao.android.ordergoods.order.bean.MyOrderGoodsIconsBean;
import so.sao.android.ordergoods.order.biz.MyOrderAdapterItemI;
import so.sao.android.ordergoods.view.MyOrderGoodsIcons;

/**
 * 等待付款订单列表适配器
 */
public class WaitPayFragmentAdapter extends BaseAdapter implements MyOrderGoodsIcons.MyOrderGoodsIconsI {

    /**
     * Same list object the caller passed in, and setList changes it in place.
     */
    private List<MyOrderBean> list;
    private Context context;

    /**
     * Appends the page to the current rows unless isRefresh is true, in which case the old rows
     * are cleared first; a null page counts as empty. For example, with 10 rows, setList with 5
     * orders and false gives 15, with true gives 5, and setList(null, true) empties the list.
     */
    public void setList(List<MyOrderBean> list, boolean isRefresh) {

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

    public WaitPayFragmentAdapter(Context context, List<MyOrderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MyOrderBean getItem(int position) {
        // Returns the typed bean, so the host can read the order behind a reported position
        // without casting.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.order_waitpay_adapter_item, null);
            holder.myorderid_layout = (LinearLayout) convertView.findViewById(R.id.myorderid_layout);
            holder.myOrderGoodsIcons = (MyOrderGoodsIcons) convertView.findViewById(R.id.imageviews_myordergoodsicons);
            holder.orderid_textview = (TextView) convertView.findViewById(R.id.orderid_textview);
            holder.orderstate_textview = (TextView) convertView.findViewById(R.id.orderstate_textview);
            holder.goodsnumber_textview = (TextView) convertView.findViewById(R.id.goodsnumber_textview);
            holder.goodsmoney_textview = (TextView) convertView.findViewById(R.id.goodsmoney_textview);
            holder.ordertime_textview = (TextView) convertView.findViewById(R.id.ordertime_textview);
            holder.cancelorder_textview = (TextView) convertView.findViewById(R.id.cancelorder_textview);
            holder.gopay_textview = (TextView) convertView.findViewById(R.id.gopay_textview);

            // AutoUtils.autoSize runs only on inflation, so a recycled row is not scaled a second
            // time.
            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row may be recycled, so every text and listener is set again for this position's
        // order.
        final MyOrderBean bean = list.get(position);

        //拿到数据
        /** 订单编号 */
        holder.orderid_textview.setText(bean.getOrder_no());
        /** 订单状态 */
        holder.orderstate_textview.setText(bean.getOrder_state());
        /** 商品数量 */
        holder.goodsnumber_textview.setText(bean.getGood_total_num() + context.getResources().getString(R.string.txt_waitpayfragmentadapter));
        /** 商品金额 */
        holder.goodsmoney_textview.setText("￥" + bean.getPayment_amount());
        /** 订单时间 */
        holder.ordertime_textview.setText(bean.getOrder_time());

        /** 订单点击事件 */
        holder.myorderid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    switch (v.getId()) {
                        case R.id.myorderid_layout:
                            // Uses the order number captured from this bind, so the detail screen
                            // matches the order now shown in the row.
                            myOrderAdapterItemI.gotoInfoActivity(bean.getOrder_no());
                            break;

                    }
                }
            }
        });


        /** 中间图片数据初始化 */
        final MyOrderGoodsIconsBean myOrderGoodsIconsBean = new MyOrderGoodsIconsBean(bean.getGoods(), bean.getOrder_no(), 0);
        // The icon bean wraps the order's own goods list with its order number and a third
        // argument of 0. The view gets a new bean on every bind.
        holder.myOrderGoodsIcons.setBean(myOrderGoodsIconsBean);
        holder.myOrderGoodsIcons.setMyOrderGoodsIconsI(this);

        /** 取消订单 */
        holder.cancelorder_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // Cancel reports only the position, and the host resolves the order, for
                    // example through getItem.
                    myOrderAdapterItemI.bottomleftButtonClick(position);
                }
            }
        });

        /** 立即付款 */
        holder.gopay_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // Pay reports the position the same way, through the bottom-right callback.
                    myOrderAdapterItemI.bottomrightButtonClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Inner class holding one row's child views, stored as the row's tag.
     */
    class ViewHolder {
        private LinearLayout myorderid_layout;
        private MyOrderGoodsIcons myOrderGoodsIcons;
        private TextView orderid_textview, orderstate_textview, goodsnumber_textview, goodsmoney_textview, ordertime_textview;
        private TextView cancelorder_textview, gopay_textview;

    }

    @Override
    public void clickMore(String orderid) {

        // Forwards an order id from the icon view to the detail screen, and does nothing while no
        // listener is set.
        if (myOrderAdapterItemI != null) {
            myOrderAdapterItemI.gotoInfoActivity(orderid);
        }
    }


    /**
     * Host callback for every tap, null until setMyOrderAdapterItemI runs. It is read at click
     * time, so rows bound earlier still use a listener set later.
     */
    private MyOrderAdapterItemI myOrderAdapterItemI;

    public void setMyOrderAdapterItemI(MyOrderAdapterItemI myOrderAdapterItemI) {
        this.myOrderAdapterItemI = myOrderAdapterItemI;
    }


}
