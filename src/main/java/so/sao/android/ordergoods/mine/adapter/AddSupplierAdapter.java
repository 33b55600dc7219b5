/*
 * Backs a drop-down popup of supplier names: each row shows one GysNameBean's name, and a tap
 * calls DropdowmMenuPopupWindowI.onItemClick with the row's position. The listener gets only the
 * index, so the caller must look up the supplier in the same list it passed in. Rows are recycled
 * through a ViewHolder kept in the row view's tag.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.dialog.biz.DropdowmMenuPopupWindowI;
import so.sao.android.ordergoods.mine.bean.GysNameBean;

/**
 * Drop-down list of suppliers by name; a tap reports the row's position to the listener.
 */
public class AddSupplierAdapter extends BaseAdapter {

    private List<GysNameBean> list;
    /**
     * Receives the tapped position; it is called on every tap, so it must be non-null from
     * construction.
     */
    private DropdowmMenuPopupWindowI listener;

    public AddSupplierAdapter(List<GysNameBean> list, DropdowmMenuPopupWindowI listener) {
        this.list = list;
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The popup inflates with the application context, and so do its rows.
            convertView = LayoutInflater.from(OrderApplication.getApplication())
                    .inflate(R.layout.adapter_returngoods_reason, null);
            holder = new ViewHolder();
            holder.resaon_textview = (TextView) convertView.findViewById(R.id.resaon_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.resaon_textview.setText(list.get(position).getName());
        // Set again on each bind because a recycled row must report its current position, which
        // the final parameter captures.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView resaon_textview;
    }
}
