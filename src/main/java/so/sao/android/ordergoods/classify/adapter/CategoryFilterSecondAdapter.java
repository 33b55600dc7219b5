/*
 * Binds the second level of the filter, with one row per property of a three-class bean and, in
 * each row, a GridView driven by a CategoryFilterThirdAdapter of that property's values. The
 * callback installed on each grid marks the tapped value selected, redraws, schedules clearing
 * that mark after one second, and sends a local broadcast with the value's id and name and the
 * property's id and name. The valueDataBean field ties all rows together by remembering the last
 * value tapped in any of them.
 */
package so.sao.android.ordergoods.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.PropertyDataBean;
import so.sao.android.ordergoods.classify.bean.ThreeClassDataBean;
import so.sao.android.ordergoods.classify.bean.ValueDataBean;
import so.sao.android.ordergoods.classify.listener.OnItemCategoryThirdClickListener;

/**
 * <p>
 * 商品界面侧滑栏适配器
 */
public class CategoryFilterSecondAdapter extends BaseAdapter {
    /**
     * Taken straight from the bean, so updateList clears and refills the bean's own property list.
     */
    private List<PropertyDataBean> mList;
    private Context mContext;
    private ThreeClassDataBean pList;
    /**
     * pList1 must be non-null; if its property list is null, getCount returns 0 and no rows are
     * drawn, but updateList cannot be used.
     */
    public CategoryFilterSecondAdapter(Context pContext, ThreeClassDataBean pList1) {
        this.mContext = pContext;
        this.mList = pList1.getProperty_data();
        this.pList=pList1;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public PropertyDataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<PropertyDataBean> _list) {
        if (null == _list) {
            _list = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(_list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Captured as final so the value callback below sends the property this row was bound to,
        // even after the row view is recycled.
        final PropertyDataBean bean1 = mList.get(position);
        CategoryFilterSecondAdapter.MyViewHolder holder1;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.classify_catrgory_filter_second, null);

            holder1 = new CategoryFilterSecondAdapter.MyViewHolder();
            holder1.textView1 = (TextView) convertView.findViewById(R.id.top_up_code_peice_num);
            holder1.gridView= (GridView) convertView.findViewById(R.id.gv_tag);
            convertView.setTag(holder1);
        } else {
            holder1 = (CategoryFilterSecondAdapter.MyViewHolder) convertView.getTag();
        }
        final CategoryFilterSecondAdapter.MyViewHolder holder=holder1;
        holder1.textView1.setText(bean1.getProperty_name());
        // A fresh value adapter and listener on each bind, so a recycled row never keeps the
        // previous property's values or callback.
        holder1.adapter=new CategoryFilterThirdAdapter(mContext,bean1.getValue_data());
        holder1.gridView.setAdapter(holder1.adapter);
        // Selection is single across every row of this adapter. The shared valueDataBean field is
        // cleared before the new value is marked, and every row's grid is redrawn.
        holder1.adapter.setThirdClickListener(new OnItemCategoryThirdClickListener() {
            @Override
            public void callBack(final ValueDataBean bean) {
                if(valueDataBean!=null) {
                    valueDataBean.setSelect(false);
                }
                bean.setSelect(true);
                CategoryFilterSecondAdapter.this.notifyDataSetChanged();
                valueDataBean=bean;
                // The runnable clears the value tapped here, then redraws the rows.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        bean.setSelect(false);
                        CategoryFilterSecondAdapter.this.notifyDataSetChanged();
                    }
                }, 1000);

                // Extras come from valueDataBean, just set to the tapped value, and from bean1,
                // this row's property. For example, tapping value V in the row for property P
                // sends V's id and name as id and name, and P's id and name as id1 and name1.
                LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                Intent intent = new Intent("com.zz.vip.screen.NAME");
                intent.putExtra("id", valueDataBean.getValue_id());
                intent.putExtra("name", valueDataBean.getValue_name());
                intent.putExtra("id1", bean1.getProperty_id());
                intent.putExtra("name1", bean1.getProperty_name());
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
        return convertView;
    }

    /**
     * Last value tapped in any row, shared by every callback this adapter installs; null until the
     * first tap.
     */
    private ValueDataBean valueDataBean;

    class MyViewHolder {
        TextView textView1;
        private GridView gridView;
        private CategoryFilterThirdAdapter adapter;

    }

}
