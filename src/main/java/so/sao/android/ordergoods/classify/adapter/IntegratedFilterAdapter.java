/*
 * Lists filter options by name and colours each one by its select flag. A tap clears the select
 * flag of the first option, then hands the tapped option to the listener. Setting flags on other
 * options and redrawing are left to the listener, since this adapter calls notifyDataSetChanged
 * only from updateList.
 */
package so.sao.android.ordergoods.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.IntegratedFilterBean;
import so.sao.android.ordergoods.classify.listener.OnItemFilterClickListener;

public class IntegratedFilterAdapter extends BaseAdapter {
    /**
     * The caller's own list; updateList clears and refills it in place, so it must be non-null and
     * mutable.
     */
    private List<IntegratedFilterBean> mList;
    private Context mContext;
    private OnItemFilterClickListener listener;

    public IntegratedFilterAdapter(Context pContext, List<IntegratedFilterBean> pList) {
        this.mContext = pContext;
        this.mList = pList;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public IntegratedFilterBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null argument empties the list; the view is redrawn either way.
     */
    public void updateList(List<IntegratedFilterBean> _list) {
        if (null == _list) {
            _list = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(_list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.include_cards_new_three_title222, null);

            holder = new MyViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.top_up_code_peice_num);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final IntegratedFilterBean bean = mList.get(position);
        holder.textView1.setText(bean.getPersonName());
        // Colour is set in both branches so a recycled row never keeps the previous option's
        // colour.
        if (!bean.isSelect()) {
            holder.textView1.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.textView1.setTextColor(Color.parseColor("#f08200"));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only position 0 is cleared here, and other options keep their flags until the
                // listener changes them. A row exists only when the list is non-empty, so index 0
                // is present whenever this runs.
                mList.get(0).setSelect(false);
                // The listener must be set through setOnItemFilterClickListener before any row can
                // be tapped.
                listener.callBack(bean);
            }
        });
        return convertView;
    }

    class MyViewHolder {
        TextView textView1;
    }

}
