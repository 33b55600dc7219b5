/*
 * Backs the first level of the side filter list, where each row shows a three-class bean's name
 * above a nested ListView driven by a new CategoryFilterSecondAdapter for that bean. Tapping a row
 * records the bean in an expanded set, shows its nested list at once and passes the bean to the
 * registered listener. On later redraws the set decides whether each nested list is visible. Text
 * colour follows the bean's select flag, which this adapter only reads.
 */
package so.sao.android.ordergoods.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.ThreeClassDataBean;
import so.sao.android.ordergoods.classify.listener.OnItemCategoryFirstClickListener;

/**
 * <p>
 * 商品界面侧滑栏适配器
 */
public class CategoryFilterFirstAdapter extends BaseAdapter {

    private List<ThreeClassDataBean> mList;
    private Context mContext;
    private OnItemCategoryFirstClickListener listener;
    /**
     * Beans whose nested list is shown, looked up through the bean's equals and hashCode. Keeping
     * this here rather than in the row view lets the expanded state survive view recycling and
     * notifyDataSetChanged. Entries are only added in this class.
     */
    private final Set<ThreeClassDataBean> mExpanded = new HashSet<>();

    public CategoryFilterFirstAdapter(Context pContext, List<ThreeClassDataBean> pList) {
        this.mContext = pContext;
        this.mList = pList;
    }


    public void setFirstClickListener(OnItemCategoryFirstClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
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
     * Clears and refills the list passed to the constructor in place, so that list must be
     * non-null and mutable, and the caller sees the change. A null argument empties it.
     */
    public void updateList(List<ThreeClassDataBean> _list) {
        if (null == _list) {
            _list = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(_list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MyViewHolder holder1;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.classify_catrgory_filter_first, null);

            holder1 = new MyViewHolder();
            holder1.textView1 = (TextView) convertView.findViewById(R.id.top_up_code_peice_num);
            holder1.list_tag = (ListView) convertView.findViewById(R.id.list_tag);

            convertView.setTag(holder1);
        } else {
            holder1 = (MyViewHolder) convertView.getTag();
        }
        final ThreeClassDataBean bean = mList.get(position);
        holder1.textView1.setText(bean.getThree_class_name());
        // A new second-level adapter is built on every bind, so a recycled row view never keeps
        // the properties of the bean it showed before.
        holder1.adapter = new CategoryFilterSecondAdapter(mContext, mList.get(position));
        holder1.list_tag.setAdapter(holder1.adapter);
        // Visibility is reset on every bind from the set, because a recycled view may still carry
        // another bean's expanded state.
        holder1.list_tag.setVisibility(mExpanded.contains(bean) ? View.VISIBLE : View.GONE);
        if (!bean.isSelect()) {
            holder1.textView1.setTextColor(Color.parseColor("#666666"));
        } else {
            holder1.textView1.setTextColor(Color.parseColor("#f08200"));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded.add(bean);
                holder1.list_tag.setVisibility(View.VISIBLE);
                // The listener must be set through setFirstClickListener before any row can be
                // tapped.
                listener.callBack(bean);
            }
        });
        return convertView;
    }

    class MyViewHolder {
        TextView textView1;
        private ListView list_tag;
        private CategoryFilterSecondAdapter adapter;

    }

}
