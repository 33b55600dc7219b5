/*
 * Backs a row list of CartGoodCuxBean items. Each row inflates promotion_goods_meal_list_item
 * once, keeps its four views in a ViewHolder stored as the row's tag, and binds picture, name,
 * subname and formatted price. addData replaces the whole content and redraws.
 */
package so.sao.android.ordergoods.discountpromotion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.discountpromotion.PromotionMealActivity;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodCuxBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class PromotionMealGoodsListAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, not a copy. addData clears and refills it, so it must be
     * non-null and mutable whenever addData is used, and the caller sees those changes.
     */
    private List<CartGoodCuxBean> list;

    private PromotionMealActivity activity;

    public PromotionMealGoodsListAdapter(PromotionMealActivity activity, List<CartGoodCuxBean> objects) {

        this.activity = activity;
        this.list = objects;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the view asks for no rows.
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

    public void addData(List<CartGoodCuxBean> dataList) {

        // Null input is treated as an empty list, so the adapter is cleared rather than left
        // showing old rows.
        if (dataList == null) {
            dataList = new ArrayList<CartGoodCuxBean>();
        }

        this.list.clear();
        this.list.addAll(dataList);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A row is inflated only when no view is recycled. Recycled rows reuse the holder stored
        // in the tag, which skips the findViewById lookups.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(activity).inflate(R.layout.promotion_goods_meal_list_item, parent,
                    false);

            holder.iv_goods_pic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_stand = (TextView) convertView.findViewById(R.id.tv_goods_stand);
            holder.tv_goods_now_price = (TextView) convertView.findViewById(R.id.tv_goods_now_price);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        CartGoodCuxBean bean = list.get(position);

        ImageLoader.displayImageByUrl(activity, bean.getPic(), holder.iv_goods_pic);
        holder.tv_goods_name.setText(bean.getName());
        holder.tv_goods_stand.setText(bean.getSubname());
        // The price goes through the shared formatMoney helper instead of being shown raw.
        holder.tv_goods_now_price.setText(CommonUtils.getCommonUtils().formatMoney(bean.getPrice()));

        return convertView;
    }

    class ViewHolder {

        ImageView iv_goods_pic;

        TextView tv_goods_name;

        TextView tv_goods_stand;

        TextView tv_goods_now_price;

    }

}
