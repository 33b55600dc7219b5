/*
 * Feeds a list view with saved addresses. getView builds a row or reuses one, fills its three
 * texts from the bean at that position and wires a tap to the listener. setData swaps in a new
 * list and redraws. getCount and getItem read the same list, so they agree on size. The listener
 * is held in one field and read at tap time, so setting it later still works for rows already
 * shown.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.AddrManagerBean;

/**
 * The store's saved addresses: contact, shop name and full address. A tap hands the row's bean to
 * the OnClickAddrListener, which opens it for editing.
 */
public class AddrManagerAdapater extends BaseAdapter {

    private Context context;
    private List<AddrManagerBean> list;
    /**
     * Read when a row is tapped, not when it is bound, so it must be set before the first tap.
     */
    private OnClickAddrListener listener;

    public AddrManagerAdapater(Context context, List<AddrManagerBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickAddrListener(OnClickAddrListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows; a null list shows none.
     */
    public void setData(List<AddrManagerBean> list) {
        // Storing an empty list rather than null keeps getItem and getView from running on null
        // after this call.
        this.list = list == null ? new ArrayList<AddrManagerBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards the constructor, which stores whatever list it is given, null included.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row the list's layout params without attaching
            // it, because the list attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addr_manager, parent, false);
            holder = new MyViewHolder();
            holder.tv_addr_user_name = (TextView) convertView.findViewById(R.id.tv_addr_user_name);
            holder.tv_addr_shop_name = (TextView) convertView.findViewById(R.id.tv_addr_shop_name);
            holder.tv_addr_detail = (TextView) convertView.findViewById(R.id.tv_addr_detail);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture it.
        final AddrManagerBean bean = list.get(position);
        holder.tv_addr_user_name.setText(bean.getUserName());
        holder.tv_addr_shop_name.setText(bean.getShopName());
        holder.tv_addr_detail.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress());
        // Set again on each bind, because a reused row would otherwise still hand over the bean of
        // the position it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickAddr(bean);
            }
        });
        return convertView;
    }

    class MyViewHolder {
        private TextView tv_addr_user_name;
        private TextView tv_addr_shop_name;
        private TextView tv_addr_detail;
    }

    public interface OnClickAddrListener {
        void onClickAddr(AddrManagerBean bean);
    }
}
