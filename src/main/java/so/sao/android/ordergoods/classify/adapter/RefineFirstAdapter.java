/*
 * Lists brand names from BrandDataInfoBean entries, colours each row by its isSelect flag, and
 * reports the bean of a tapped row to an OnItemRefineClickListener. The constructor list is kept
 * by reference. updateList refills it in place and calls notifyDataSetChanged so the rows are
 * rebound. Selection lives in the beans themselves, so moving the highlight means changing
 * isSelect on the beans and then refreshing.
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
import so.sao.android.ordergoods.classify.bean.BrandDataInfoBean;
import so.sao.android.ordergoods.classify.listener.OnItemRefineClickListener;

public class RefineFirstAdapter extends BaseAdapter {
    private Context mContext;
    private List<BrandDataInfoBean> mList;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemRefineClickListener listener;
    public RefineFirstAdapter(Context pContext, List<BrandDataInfoBean> pList) {
        this.mContext = pContext;
        this.mList = pList;
    }

    public void setOnItemRefineClickListener(OnItemRefineClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BrandDataInfoBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Copies the argument before clearing, so passing the adapter's own backing list keeps its
     * items instead of emptying them. A null argument clears all rows.
     */
    public void updateList(List<BrandDataInfoBean> mList) {
        List<BrandDataInfoBean> mList1;
        if (mList == null) {
            mList1 = new ArrayList<>();
        } else
            mList1 = new ArrayList<>(mList);
        // Clearing requires the list given to the constructor to be non-null.
        this.mList.clear();
        this.mList.addAll(mList1);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.include_cards_new_three_title111, null);
            holder = new MyViewHolder();
            holder.textView1 = (TextView) view.findViewById(R.id.top_up_code_peice_num);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        final BrandDataInfoBean bean = mList.get(i);

        holder.textView1.setText(bean.getBrand_name());
        // The colour is set in both branches, so a recycled row never keeps the previous item's
        // highlight.
        if (!bean.isSelect()) {
            holder.textView1.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.textView1.setTextColor(Color.parseColor("#f08200"));
        }
        // The listener covers the whole row and is replaced on each bind, so it captures the bean
        // at this position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.callBack(bean);
            }

        });
        return view;
    }

    class MyViewHolder {
        TextView textView1;

    }
}
