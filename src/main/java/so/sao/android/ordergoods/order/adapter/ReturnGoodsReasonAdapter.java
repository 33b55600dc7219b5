/*
 * Lists reason strings, one text row each, and reports the position of a tapped row to a
 * DropdowmMenuPopupWindowI listener.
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

public class ReturnGoodsReasonAdapter extends BaseAdapter {


    /**
     * Held by reference; a null list gives zero rows.
     */
    private List<String> resaonlist;
    private DropdowmMenuPopupWindowI listener;

    public ReturnGoodsReasonAdapter(List<String>  resaonlist, DropdowmMenuPopupWindowI listener1) {

        this.resaonlist = resaonlist;
        this.listener = listener1;
    }

    @Override
    public int getCount() {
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
            // Inflates with the application context from OrderApplication because no context is
            // passed to this adapter.
            convertView = LayoutInflater.from(OrderApplication.getApplication()).inflate(R.layout.adapter_returngoods_reason, null);
            holder = new ViewHolder();
            holder.resaon_textview = (TextView) convertView.findViewById(R.id.resaon_textview);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        // Text and listener are both reset on every bind, so a recycled row shows and reports its
        // current position.
        holder.resaon_textview.setText(resaonlist.get(position));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if (listener!=null){
                    listener.onItemClick(position);
                }
            }
        });



        return convertView;
    }

    /**
     * Caches the single text view of each row.
     */
    class ViewHolder {
        private TextView resaon_textview;
    }




}
