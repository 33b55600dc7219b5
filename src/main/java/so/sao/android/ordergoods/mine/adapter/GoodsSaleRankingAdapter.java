/*
 * Shows sale ranking rows. getView reuses a tagged holder, writes the rank from the position,
 * picks a badge for it and fills name, count and total from the bean. addGoodsSaleRankingData
 * refills the list the adapter already holds, so the constructor's list must be non-null. That
 * list stays shared with the caller who passed it, and changes made through it show only after
 * notifyDataSetChanged runs.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.SaleRankingBean;

/**
 * A goods sale ranking (by number or by money): rank badge, goods name, number sold and total. The
 * rank comes from the position, so the list must already be in ranking order.
 */
public class GoodsSaleRankingAdapter extends BaseAdapter {

    private Context context;
    private List<SaleRankingBean> list;

    public GoodsSaleRankingAdapter(Context context, List<SaleRankingBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the contents of the constructor's list in place; null clears it.
     */
    public void addGoodsSaleRankingData(List<SaleRankingBean> list) {
        if (list == null) {
            // With null turned into an empty list, the lines below only clear the rows.
            list = new ArrayList<>();
        }
        // Changes the list in place rather than replacing the reference, so it stays the same
        // object the constructor was given.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards a null constructor list, which addGoodsSaleRankingData never replaces.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_sale_ranking, null);
            holder = new MyViewHolder();
            holder.tv_paihang_num = (TextView) convertView.findViewById(R.id.tv_paihang_num);
            holder.tv_ranking_name = (TextView) convertView.findViewById(R.id.tv_ranking_name);
            holder.tv_ranking_num = (TextView) convertView.findViewById(R.id.tv_ranking_num);
            holder.tv_ranking_total = (TextView) convertView.findViewById(R.id.tv_ranking_total);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        SaleRankingBean bean = list.get(position);
        // The first three places get their own badges, the rest a common one.
        holder.tv_paihang_num.setText(String.valueOf(position + 1));
        if (position == 0) {
            holder.tv_paihang_num.setBackgroundResource(R.mipmap.icon_bei_01);
        } else if (position == 1) {
            holder.tv_paihang_num.setBackgroundResource(R.mipmap.icon_bei_02);
        } else if (position == 2) {
            holder.tv_paihang_num.setBackgroundResource(R.mipmap.icon_bei_03);
        } else {
            // Set even for ordinary ranks, so a reused view that last showed place 1, 2 or 3 loses
            // that badge.
            holder.tv_paihang_num.setBackgroundResource(R.mipmap.icon_bei_04);
        }
        holder.tv_ranking_name.setText(bean.getName());
        // num is a String, so setText shows it as text; an int here would be taken as a string
        // resource ID.
        holder.tv_ranking_num.setText(bean.getNum());
        holder.tv_ranking_total.setText(bean.getTotal());
        return convertView;
    }

    class MyViewHolder {
        private TextView tv_paihang_num;
        private TextView tv_ranking_name;
        private TextView tv_ranking_num;
        private TextView tv_ranking_total;
    }
}
