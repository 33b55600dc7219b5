/*
 * Shows a list of category rows, each with a header text and a nested ListView of property rows
 * backed by its own FullSecondAdapter. A row's select flag decides whether the nested list is
 * expanded and how the header is styled. Tapping a row hands its bean to the first-click listener.
 * Choosing a property in any nested list clears the previous choice across all rows, using
 * propertyDataBean and propertyAdapter as shared state. It then sends a local broadcast with the
 * chosen id and name.
 */
package so.sao.android.ordergoods.fullcut.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.PropertyDataBean;
import so.sao.android.ordergoods.classify.bean.ThreeClassDataBean;
import so.sao.android.ordergoods.fullcut.listener.OnItemFullFirstClickListener;
import so.sao.android.ordergoods.fullcut.listener.OnItemFullSecondListener;

public class FullFirstAdapter extends BaseAdapter{
    private Context mContext;
    private List<ThreeClassDataBean> mList;
    private List<PropertyDataBean> msList;
    private String str;
    private OnItemFullFirstClickListener listener;
    /**
     * The property chosen last in any row, shared by every nested listener so only one property
     * stays selected at a time.
     */
    private PropertyDataBean propertyDataBean;
    /**
     * The nested adapter that owns propertyDataBean, kept so that list can be redrawn once its
     * item is deselected.
     */
    private FullSecondAdapter propertyAdapter;

    public FullFirstAdapter(Context pContext, List<ThreeClassDataBean> pList) {
        mContext = pContext;
        mList = pList;
    }

    public void setFirstClickListener(OnItemFullFirstClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Only the count checks for null; getItem and getView assume a non-null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ThreeClassDataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents of the list given to the constructor in place, so the caller's list
     * changes too; null leaves it empty.
     */
    public void updateList(List<ThreeClassDataBean> pList) {
        List<ThreeClassDataBean> mmList = pList;
        if (pList == null) {
            mmList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(mmList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.full_filter_first, null);
            holder = new MyViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.top_up_code_peice_num);
            holder.list_tag = (ListView) convertView.findViewById(R.id.list_tag);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final ThreeClassDataBean bean = mList.get(position);
        holder.textView1.setText(bean.getThree_class_name());
        // Four property beans with the same id "1" and the same name are built on every bind, and
        // each bind creates a new FullSecondAdapter. Select flags set on these beans therefore
        // last only until the outer row is bound again.
        msList=new ArrayList<>();
        for (int i=0;i<4;i++){
            PropertyDataBean bean1=new PropertyDataBean();
            bean1.setProperty_id("1");
            bean1.setProperty_name("蓝月亮");
            msList.add(bean1);
        }
        holder.adapter = new FullSecondAdapter(mContext, msList);
        holder.list_tag.setAdapter(holder.adapter);
        // Unselected rows get grey text, the xiangxia drawable and a hidden nested list; selected
        // rows get a white background, orange text, xiangshang and a visible list. Both branches
        // set every property so recycled views don't keep the old state.
        if (!bean.isSelect()) {
            holder.textView1.setBackgroundResource(R.color.full_color);
            holder.textView1.setTextColor(Color.parseColor("#666666"));
            Drawable right_on = mContext.getResources().getDrawable(R.drawable.xiangxia);
            // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic minimum
            // size is applied first.
            right_on.setBounds(0, 0, right_on.getMinimumWidth(), right_on.getMinimumHeight());
            holder.textView1.setCompoundDrawables(null, null, right_on, null);
            holder.list_tag.setVisibility(View.GONE);
        } else {
            holder.textView1.setBackgroundResource(R.color.white);
            holder.textView1.setTextColor(Color.parseColor("#f08200"));
            Drawable right_on = mContext.getResources().getDrawable(R.drawable.xiangshang);
            right_on.setBounds(0, 0, right_on.getMinimumWidth(), right_on.getMinimumHeight());
            holder.textView1.setCompoundDrawables(null, null, right_on, null);
            holder.list_tag.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // There is no null check, so setFirstClickListener must be called before any
                    // row can be tapped.
                    listener.callBack(bean);
            }
        });
        holder.adapter.setOnItemFullSecondListener(new OnItemFullSecondListener() {
            @Override
            public void callBack(PropertyDataBean dataBean) {
                // Deselects the previous choice. Its adapter is redrawn here only when it belongs
                // to another row, because this row's adapter is redrawn below anyway.
                if(propertyDataBean!=null){
                    propertyDataBean.setSelect(false);
                    if (propertyAdapter != null && propertyAdapter != holder.adapter) {
                        propertyAdapter.notifyDataSetChanged();
                    }
                }

                dataBean.setSelect(true);
                holder.adapter.notifyDataSetChanged();
                //组装数据
                propertyDataBean = dataBean;
                propertyAdapter = holder.adapter;
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
                // Receivers registered with LocalBroadcastManager for this action string get the
                // chosen property's id and name as extras.
                Intent mIntent = new Intent("com.zz.vip.screen.Full");
                mIntent.putExtra("id", dataBean.getProperty_id());
                mIntent.putExtra("name", dataBean.getProperty_name());

                lbm.sendBroadcast(mIntent);

            }
        });
        return convertView;
    }

    /**
     * Cached on the row view with setTag so a recycled view skips findViewById.
     */
    class MyViewHolder {
        TextView textView1;
        private ListView list_tag;
        private FullSecondAdapter adapter;
    }

}
