/*
 * Shows the property names for one category row, marking selected ones with orange text and a
 * different trailing drawable. Row taps go to the OnItemFullSecondListener. In FullFirstAdapter,
 * that listener flips the select flags and calls notifyDataSetChanged, so this adapter only
 * renders the flags it finds.
 */
package so.sao.android.ordergoods.fullcut.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.PropertyDataBean;
import so.sao.android.ordergoods.classify.bean.ThreeClassDataBean;
import so.sao.android.ordergoods.classify.bean.ValueDataBean;
import so.sao.android.ordergoods.fullcut.listener.OnItemFullSecondListener;

public class FullSecondAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so updateList and outside changes to the list act on the same
     * object.
     */
    private List<PropertyDataBean> mList;
    private OnItemFullSecondListener listener;
    private ThreeClassDataBean pList;
    private ValueDataBean valueDataBean;

    public FullSecondAdapter(Context pContext, List<PropertyDataBean> pList) {
        mContext = pContext;
        mList = pList;
    }

    public void setOnItemFullSecondListener(OnItemFullSecondListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PropertyDataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears the constructor's list and copies in the new items; null leaves the adapter empty.
     */
    public void updateList(List<PropertyDataBean> pList) {
        List<PropertyDataBean>mmList=pList;
        if(pList==null){
            mmList=new ArrayList<>();
        }
        mList.clear();
        mList.addAll(mmList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.full_second, null);
            holder = new MyViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.top_up_code_peice_num);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final PropertyDataBean bean = mList.get(position);
        holder.textView1.setText(bean.getProperty_name());
        // Unselected rows use grey text with fenlei_on, selected rows use orange with fenlei_off.
        // Both branches set the color and the drawable so recycled views don't carry over the
        // previous row's look.
        if (!bean.isSelect()) {
            holder.textView1.setTextColor(Color.parseColor("#666666"));
            Drawable right_on = mContext.getResources().getDrawable(R.drawable.fenlei_on);
            // Bounds must be set before setCompoundDrawables, or the drawable is not drawn.
            right_on.setBounds(0, 0, right_on.getMinimumWidth(), right_on.getMinimumHeight());
            holder.textView1.setCompoundDrawables(null, null, right_on, null);
        } else {
            holder.textView1.setTextColor(Color.parseColor("#f08200"));
            Drawable right_on = mContext.getResources().getDrawable(R.drawable.fenlei_off);
            right_on.setBounds(0, 0, right_on.getMinimumWidth(), right_on.getMinimumHeight());
            holder.textView1.setCompoundDrawables(null, null, right_on, null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnItemFullSecondListener must run before any row
                // can be tapped.
                listener.callBack(bean);
            }
        });

        return convertView;
    }

    class MyViewHolder{
        TextView textView1;
       }
}
