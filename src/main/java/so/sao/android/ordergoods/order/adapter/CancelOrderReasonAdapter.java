/*
 * Lists cancellation reasons (MyOrderCancelTypeBean) as one text row each and reports the tapped
 * row's position to a DropdowmMenuPopupWindowI listener given at construction. Rows are inflated
 * from the application context with no parent and recycled through a one-field ViewHolder.
 */
package so.sao.android.ordergoods.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.dialog.biz.DropdowmMenuPopupWindowI;
import so.sao.android.ordergoods.order.bean.MyOrderCancelTypeBean;

public class CancelOrderReasonAdapter extends BaseAdapter {

    private List<MyOrderCancelTypeBean> resaonlist;
    private DropdowmMenuPopupWindowI listener;

    public CancelOrderReasonAdapter(List<MyOrderCancelTypeBean> resaonlist, DropdowmMenuPopupWindowI listener) {
        this.resaonlist = resaonlist;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null reason list shows no rows. getItem has no such guard, so it relies on the list
        // being set when rows exist.
        return resaonlist == null ? 0 : resaonlist.size();
    }

    @Override
    public Object getItem(int position) {
        return resaonlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the application context and a null parent, so the layout is not
            // attached here, and the list view adds the row itself.
            convertView = LayoutInflater.from(OrderApplication.getApplication())
                    .inflate(R.layout.adapter_returngoods_reason, null);
            holder = new ViewHolder();
            holder.resaon_textview = (TextView) convertView
                    .findViewById(R.id.resaon_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind shows only the reason's name; the rest of the bean is not shown.
        String reason = resaonlist.get(position).getName();
        holder.resaon_textview.setText(reason);
        // The listener is replaced on every bind, so a recycled row reports its current position,
        // not the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView resaon_textview;
    }
}
