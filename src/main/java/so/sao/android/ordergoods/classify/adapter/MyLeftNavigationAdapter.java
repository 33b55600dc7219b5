/*
 * Left-hand list of second-level classes. Each row shows a class name, is marked when its bean's
 * select flag is set, and hands its bean to the listener when tapped. The adapter only reads
 * isSelect; whoever owns the listener sets the flags and then calls updateList or
 * notifyDataSetChanged. setOnAdapterClickListener must be called before any row is tapped, because
 * onClick calls the listener without checking for null.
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
import so.sao.android.ordergoods.classify.bean.ClassifyBean;
import so.sao.android.ordergoods.classify.listener.OnItemClickListener;

/**
 * 分类界面左侧的二级分类列表，选中的一行高亮
 */
public class MyLeftNavigationAdapter extends BaseAdapter {
    private List<ClassifyBean> mList;
    private Context mContext;
    /**
     * Set through setOnAdapterClickListener and called directly on each row tap.
     */
    private OnItemClickListener listener;

    /**
     * The list is held by reference, and updateList clears and refills that same list.
     */
    public MyLeftNavigationAdapter(Context pContext, List<ClassifyBean> pList) {
        this.mContext = pContext;
        this.mList = pList;
    }

    public void setOnAdapterClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    /**
     * Covariant override that returns ClassifyBean instead of Object.
     */
    @Override
    public ClassifyBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<ClassifyBean> _list) {
        // A null argument empties the list. The argument must not be the held list itself, or
        // clear would empty both before addAll copies anything.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_left_navigation, parent, false);
            holder = new MyViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // final so the click listener created below captures this row's bean.
        final ClassifyBean bean = mList.get(position);
        holder.tv_name.setText(bean.getSecond_class_name());
        // Both branches set the colours because a recycled row would otherwise keep the previous
        // row's marking.
        if (bean.isSelect()) {
            holder.tv_name.setTextColor(Color.parseColor("#f08200"));
            convertView.setBackgroundColor(Color.parseColor("#f5f6f8"));
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#666666"));
            convertView.setBackgroundColor(Color.WHITE);
        }
        // Each bind installs a new listener over the one a recycled row had, so a tap always
        // reports the bean the row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callBack(bean);
            }
        });
        return convertView;
    }

    class MyViewHolder {
        TextView tv_name;
    }
}
