/*
 * Shows the goods lines of one order, one row per SearchOrderInfo, with a 1-based index, goods
 * name, quantity and price. The price is formatted through CommonUtils.formatMoney and the
 * price_prefix string. setData swaps in a new list and redraws.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.SearchOrderInfo;
import so.sao.android.ordergoods.utils.CommonUtils;

public class OrderDetailAdapter extends BaseAdapter {

    private Context context;
    private List<SearchOrderInfo> list;

    public OrderDetailAdapter(Context context, List<SearchOrderInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference rather than copying it. A null list is accepted and shows
     * as empty, because getCount returns 0.
     */
    public void setData(List<SearchOrderInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SearchOrderInfo getItem(int position) {
        // Returns the typed bean rather than Object, so callers need no cast.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
            holderView = new HolderView();
            holderView.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            holderView.tvGoodName = (TextView) convertView.findViewById(R.id.tv_good_name);
            holderView.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holderView.tvSaleNumber = (TextView) convertView.findViewById(R.id.tv_sale_number);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        SearchOrderInfo bean = list.get(position);
        // Adding 1 turns the 0-based position into the displayed number.
        holderView.tvIndex.setText(String.valueOf(position + 1));
        holderView.tvGoodName.setText(bean.getGoods_name());
        holderView.tvNum.setText(String.valueOf(bean.getGoods_num()));
        // The formatted price is substituted into the price_prefix resource, so the prefix text
        // comes from resources.
        String price = CommonUtils.getCommonUtils().formatMoney(bean.getGoods_price());
        holderView.tvSaleNumber.setText(context.getString(R.string.price_prefix, price));
        return convertView;
    }

    /**
     * Cached in each inflated row's tag so a recycled row skips the view lookups.
     */
    static class HolderView {
        private TextView tvIndex;
        private TextView tvGoodName;
        private TextView tvNum;
        private TextView tvSaleNumber;
    }
}
