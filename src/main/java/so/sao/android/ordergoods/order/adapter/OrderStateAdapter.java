/*
 * Renders a vertical timeline of OrderStateBean entries, each with a description and a time. Only
 * the first row gets the active icon, and the last row drops its connecting lines. The order of
 * the list therefore decides which entry reads as current.
 */
package so.sao.android.ordergoods.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.order.bean.OrderStateBean;

public class OrderStateAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null when addData runs, since addData clears and refills this same object.
     */
    private List<OrderStateBean> list;

    public OrderStateAdapter(Context context, List<OrderStateBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(List<OrderStateBean> list) {
        // A null argument becomes an empty list, so it clears the timeline while the adapter's
        // list keeps its identity.
        list = list == null ? new ArrayList<OrderStateBean>() : list;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;
        // Row views are inflated once and cached in a MyViewHolder tag for recycling.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_state,null);
            holder = new MyViewHolder();
            holder.iv_order_state = (ImageView) convertView.findViewById(R.id.iv_order_state);
            holder.iv_line_left = (ImageView) convertView.findViewById(R.id.iv_line_left);
            holder.iv_line_bottom = (ImageView) convertView.findViewById(R.id.iv_line_bottom);
            holder.tv_shuoming_order_state = (TextView) convertView.findViewById(R.id.tv_shuoming_order_state);
            holder.tv_time_order_state = (TextView) convertView.findViewById(R.id.tv_time_order_state);
            convertView.setTag(holder);
        } else holder = (MyViewHolder) convertView.getTag();

        // Position 0 gets icon_wuliu_on and every later row gets icon_wuliu_off. Both branches set
        // an icon, so a recycled row never keeps a stale one.
        holder.iv_order_state.setImageResource(position == 0?R.mipmap.icon_wuliu_on:R.mipmap.icon_wuliu_off);

        // The last row hides both lines because nothing follows it. With 3 entries, rows 0 and 1
        // show lines and row 2 hides them.
        if (position == list.size()-1){
            holder.iv_line_left.setVisibility(View.GONE);
            holder.iv_line_bottom.setVisibility(View.GONE);
        }else {
            holder.iv_line_left.setVisibility(View.VISIBLE);
            holder.iv_line_bottom.setVisibility(View.VISIBLE);
        }

        OrderStateBean bean = list.get(position);
        holder.tv_shuoming_order_state.setText(bean.getDesc());
        holder.tv_time_order_state.setText(bean.getDaytime());

        return convertView;
    }

    class MyViewHolder{
        private ImageView iv_order_state;
        private ImageView iv_line_left;
        private ImageView iv_line_bottom;
        private TextView tv_shuoming_order_state;
        private TextView tv_time_order_state;
    }


}
