/*
 * Binds completed orders to list rows in the same way as the other order adapters. It holds rows
 * in the caller's list, fills a recycled or new row through a HolderView cache, and forwards taps
 * to a MyOrderAdapterFinishedItemI listener. Besides the header and icons taps that open details,
 * the row offers buy again (bottomleftButtonClick), return goods (bottomrightButtonClick) and a
 * comment button that passes the whole bean to commentButtonClick. The return button's visibility
 * and the comment button's text depend on flags in each order.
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
import so.sao.android.ordergoods.order.biz.MyOrderAdapterFinishedItemI;
import so.sao.android.ordergoods.view.MyOrderGoodsIcons;

/**
 * ----我的订单----交易完成adapter
 *
 */
public class AlreadyFinishFragmentAdapter extends BaseAdapter implements MyOrderGoodsIcons.MyOrderGoodsIconsI {
    /**
     * Rows shown by the adapter; this is the caller's list reference, which setList mutates in
     * place.
     */
    private List<MyOrderBean> list;
    private Context context;
    /**
     * Row action receiver. It is null until set, and every handler checks it before calling.
     */
    private MyOrderAdapterFinishedItemI myOrderAdapterItemI;


    /**
     * With isRefresh true the old rows are cleared first; otherwise the page is appended. A null
     * page is treated as empty, so 8 rows plus null with isRefresh false stays at 8 rows.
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


    public void setMyOrderAdapterItemI(MyOrderAdapterFinishedItemI myOrderAdapterItemI) {
        this.myOrderAdapterItemI = myOrderAdapterItemI;
    }


    public AlreadyFinishFragmentAdapter(Context context, List<MyOrderBean> list) {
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
        // Returns the position as the id, so ids are not stable across list changes.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A new row inflates the finished-order layout and caches its child views in the tag. A
        // recycled row reads the cache back instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_alreadyfinsh, parent, false);
            holderView = new HolderView();
            holderView.myorderid_layout = (LinearLayout) convertView.findViewById(R.id.myorderid_layout);
            holderView.myOrderGoodsIcons = (MyOrderGoodsIcons) convertView.findViewById(R.id.imageviews_myordergoodsicons);
            holderView.orderid_textview = (TextView) convertView.findViewById(R.id.orderid_textview);
            holderView.orderstate_textview = (TextView) convertView.findViewById(R.id.orderstate_textview);
            holderView.goodsnumber_textview = (TextView) convertView.findViewById(R.id.goodsnumber_textview);
            holderView.goodsmoney_textview = (TextView) convertView.findViewById(R.id.goodsmoney_textview);
            holderView.ordertime_textview = (TextView) convertView.findViewById(R.id.ordertime_textview);
            holderView.buyagain_textview = (TextView) convertView.findViewById(R.id.buyagain_textview);
            holderView.cancelgoods_textview = (TextView) convertView.findViewById(R.id.cancelgoods_textview);
            holderView.comment_textview = (TextView) convertView.findViewById(R.id.comment_textview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Every field, visibility and listener is reassigned below, because a recycled row keeps
        // the previous order's state.
        final MyOrderBean bean = list.get(position);
        // 内容赋值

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
        // 退货按钮----0不退货  1可以退货
        int is = bean.getReturn_flag();
        // Both branches are needed: without the GONE branch, a recycled row from a returnable
        // order would keep showing the return button. Only a flag of exactly 1 shows it, so 0 or
        // any other value hides it.
        if (is == 1) {
            holderView.cancelgoods_textview.setVisibility(View.VISIBLE);
        } else {
            holderView.cancelgoods_textview.setVisibility(View.GONE);
        }
        // 评价tip
        int commented = bean.getCommented();//0未评价 1已评价
        // Any nonzero commented value picks the txt_fragmentorderinfo_yi text, and 0 picks
        // txt_alreadyfinish_pingjia. For example, commented = 1 gives the first string.
        holderView.comment_textview.setText(commented != 0 ? context.getResources().getString(R.string.txt_fragmentorderinfo_yi) : context.getResources().getString(R.string.txt_alreadyfinish_pingjia));

        // 添加图片
        MyOrderGoodsIconsBean bean2 = new MyOrderGoodsIconsBean(bean.getGoods(), bean.getOrder_no(), 2);

        // The icons view gets the goods, the order number and the constant 2 that this adapter
        // passes.
        holderView.myOrderGoodsIcons.setBean(bean2);
        // 跳转到details
        holderView.myorderid_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // Only myorderid_layout gets this handler, so the first case always matches
                    // and details open for this row's order number.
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


        // Makes this adapter the icons view's callback, so its clickMore ends up in
        // gotoInfoActivity.
        holderView.myOrderGoodsIcons.setMyOrderGoodsIconsI(this);
        // 再来一次点击事件
        holderView.buyagain_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // position is fixed at bind time and stays current because data changes call
                    // notifyDataSetChanged, which rebinds the visible rows.
                    myOrderAdapterItemI.bottomleftButtonClick(position);
                }
            }
        });
        // 申请退货点击事件
        holderView.cancelgoods_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    myOrderAdapterItemI.bottomrightButtonClick(position);
                }
            }
        });
        // 评价点击事件
        holderView.comment_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrderAdapterItemI != null) {
                    // Unlike the other buttons, this one passes the whole bean captured for this
                    // row rather than its position.
                    myOrderAdapterItemI.commentButtonClick(bean);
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
        private TextView buyagain_textview;// 再来一次
        private TextView cancelgoods_textview;// 申请退货
        private TextView comment_textview;// 评论
    }

    @Override
    public void clickMore(String orderid) {
        // Icons view callback: opens details for the given order id when a listener is set,
        // otherwise does nothing.
        if (myOrderAdapterItemI != null) {
            myOrderAdapterItemI.gotoInfoActivity(orderid);
        }
    }
}
