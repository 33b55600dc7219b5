/*
 * Lists order summaries, one row per SearchOrderGroup, showing time, ssid, item total, goods money
 * and amount paid. Both money values go through CommonUtils.formatMoney and the price_prefix
 * string. setData either appends a batch of groups or, when refreshing, replaces all existing
 * rows.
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
import so.sao.android.ordergoods.mine.bean.SearchOrderGroup;
import so.sao.android.ordergoods.utils.CommonUtils;

public class OrderQueryAdapter extends BaseAdapter {

    private Context context;
    private List<SearchOrderGroup> list;

    public OrderQueryAdapter(Context context, List<SearchOrderGroup> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * With isRefresh the current rows are cleared first. Otherwise new groups are added after the
     * existing ones, so 10 rows plus a batch of 10 gives 20. The list argument must be non-null,
     * and clear and addAll act on the list given to the constructor, if there was one.
     */
    public void setData(List<SearchOrderGroup> list, boolean isRefresh) {
        // This creates a list when the constructor received null, so later batches always have
        // somewhere to go.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (isRefresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SearchOrderGroup getItem(int position) {
        // Returns the typed bean, so callers need no cast.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_query, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvAmountCollected = (TextView) convertView.findViewById(R.id.tv_amount_collected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchOrderGroup bean = list.get(position);
        viewHolder.tvTime.setText(bean.getDetail_time());
        viewHolder.tvOrderNum.setText(bean.getSsid());
        // The total is converted with String.valueOf, because setText with an int would be treated
        // as a resource id.
        viewHolder.tvNum.setText(String.valueOf(bean.getTotal()));
        // Goods money and paid money are formatted the same way and then placed into the shared
        // price_prefix resource.
        String price = CommonUtils.getCommonUtils().formatMoney(bean.getGoods_money());
        String amountCollected = CommonUtils.getCommonUtils().formatMoney(bean.getPay_money());
        viewHolder.tvPrice.setText(context.getString(R.string.price_prefix, price));
        viewHolder.tvAmountCollected.setText(context.getString(R.string.price_prefix, amountCollected));
        return convertView;
    }

    /**
     * One instance per inflated row, kept in its tag for reuse.
     */
    static class ViewHolder {
        private TextView tvTime;
        private TextView tvOrderNum;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvAmountCollected;
    }
}
