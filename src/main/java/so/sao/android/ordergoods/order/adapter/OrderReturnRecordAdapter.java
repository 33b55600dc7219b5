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
import so.sao.android.ordergoods.order.bean.OrderReturnListBean;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * The goods of one return: picture, name, spec, price and number returned.
 */
public class OrderReturnRecordAdapter extends BaseAdapter {

    private Context context;
    private List<OrderReturnListBean> list;

    public OrderReturnRecordAdapter(Context context, List<OrderReturnListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the contents of the constructor's list in place; null clears it.
     */
    public void addData(List<OrderReturnListBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            // Same row as the goods of an order's detail.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_child_list, null);
            holder = new MyViewHolder();
            holder.iv_good_child_pic = (ImageView) convertView.findViewById(R.id.iv_good_child_pic);
            holder.tv_good_child_name = (TextView) convertView.findViewById(R.id.tv_good_child_name);
            holder.tv_good_child_count = (TextView) convertView.findViewById(R.id.tv_good_child_count);
            holder.tv_good_child_subname = (TextView) convertView.findViewById(R.id.tv_good_child_subname);
            holder.tv_good_child_price = (TextView) convertView.findViewById(R.id.tv_good_child_price);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        OrderReturnListBean bean = list.get(position);
        ImageLoader.displayImageByUrl(context, bean.getPic(), R.mipmap.home_goods_icon_placeholder, holder.iv_good_child_pic);
        holder.tv_good_child_name.setText(bean.getName());
        holder.tv_good_child_count.setText(bean.getNum());
        holder.tv_good_child_subname.setText(bean.getSubname());
        holder.tv_good_child_price.setText(bean.getPrice());
        return convertView;
    }

    class MyViewHolder {
        private ImageView iv_good_child_pic;
        private TextView tv_good_child_name;
        private TextView tv_good_child_count;
        private TextView tv_good_child_subname;
        private TextView tv_good_child_price;
    }
}
