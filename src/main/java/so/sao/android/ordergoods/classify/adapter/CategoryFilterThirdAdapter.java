/*
 * Shows one property's values in a grid, each cell holding a name and a radio image whose drawable
 * and text colour follow the value's select flag. A tap only forwards the value to the listener,
 * and the adapter never changes the flag itself. Selection and redraw are left to whoever sets the
 * listener, which in this code is CategoryFilterSecondAdapter.
 */
package so.sao.android.ordergoods.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.ValueDataBean;
import so.sao.android.ordergoods.classify.listener.OnItemCategoryThirdClickListener;

/**
 * <p>
 * 商品界面侧滑栏适配器
 */
public class CategoryFilterThirdAdapter extends BaseAdapter {

    /**
     * The caller's own list; updateList clears and refills it in place, so it must be non-null and
     * mutable.
     */
    private List<ValueDataBean> mList;
    private Context mContext;
    private OnItemCategoryThirdClickListener listener;

    public CategoryFilterThirdAdapter(Context pContext, List<ValueDataBean> pList) {
        this.mContext = pContext;
        this.mList = pList;
    }


    public void setThirdClickListener(OnItemCategoryThirdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public ValueDataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<ValueDataBean> _list) {
        if (null == _list) {
            _list = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(_list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read before the view is bound so the click handler below captures the value at this
        // position.
        final ValueDataBean bean = mList.get(position);
        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.include_cards_new_three_title333, null);

            holder = new MyViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.top_up_code_peice_num);
            holder.tv_img = (ImageView) convertView.findViewById(R.id.tv_img);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.textView1.setText(bean.getValue_name());
        // Both branches set the image and the colour, so a recycled cell never keeps the look of
        // the value it showed before.
        if (!bean.isSelect()) {
            holder.tv_img.setBackgroundResource(R.drawable.radio_on);
            holder.textView1.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.tv_img.setBackgroundResource(R.drawable.radio_up);
            holder.textView1.setTextColor(Color.parseColor("#f08200"));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setThirdClickListener first;
                // CategoryFilterSecondAdapter does this right after creating the adapter and
                // before the grid can be tapped.
                listener.callBack(bean);
            }
        });
        return convertView;
    }

    class MyViewHolder {
        TextView textView1;
        ImageView tv_img;
    }

}
