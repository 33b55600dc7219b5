/*
 * Shows a list of strings, one row each. getView reuses a tagged holder and writes the string at
 * that position. addData refills the list given to the constructor, so that list must be non-null,
 * and it stays shared with whoever passed it.
 */
package so.sao.android.ordergoods.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;

/**
 * The coupons used on an order, one line of text each, in the order detail footer.
 */
public class CouponListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public CouponListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the contents of the constructor's list in place; null clears it.
     */
    public void addData(List<String> list) {
        if (list == null) {
            // With null turned into an empty list, the lines below only clear the rows.
            list = new ArrayList<>();
        }
        // Changes the list in place rather than replacing the reference, so it stays the object
        // the constructor received.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards a null constructor list, which addData never replaces.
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
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row the list's layout params without attaching
            // it, because the list attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_coupon, parent, false);
            holder = new ViewHolder();
            holder.tv_coupon_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_coupon_name.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_coupon_name;
    }
}
