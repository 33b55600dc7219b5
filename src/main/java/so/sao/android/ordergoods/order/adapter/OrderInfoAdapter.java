/*
 * Drives an expandable order-detail list in which each group is a merchant header and each child
 * is one of that merchant's goods. Group data comes from OrderInfoGroupBean, and its goodlist
 * supplies the children. freight_amount and conditions are single values shared by every header,
 * and addData replaces all of this at once before triggering a redraw. Clicking a header opens
 * MerchantDetailsActivity for that merchant. Promotional goods rows (goods_type 1) carry a
 * collapsible nested list backed by OrderChildListAdapter.
 */
package so.sao.android.ordergoods.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.MerchantDetailsActivity;
import so.sao.android.ordergoods.order.bean.OrderInfoChildBean;
import so.sao.android.ordergoods.order.bean.OrderInfoGroupBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;
import so.sao.android.ordergoods.view.BaseListView;

public class OrderInfoAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * addData clears and refills this list in place, so the object passed to the constructor is
     * the one that gets changed.
     */
    private List<OrderInfoGroupBean> list;
    /**
     * Freight and condition text shown identically in every group header; both stay null until
     * addData sets them.
     */
    private String freight_amount;
    private String conditions;

    public OrderInfoAdapter(Context context, List<OrderInfoGroupBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose goodlist is null has no children instead of failing.
        List<OrderInfoChildBean> listChild = list.get(groupPosition).getGoodlist();
        return listChild == null ? 0 : listChild.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<OrderInfoChildBean> listChild = list.get(groupPosition).getGoodlist();
        return listChild.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when addData reloads the data, so they are declared
        // unstable.
        return false;
    }

    public void addData(List<OrderInfoGroupBean> list, String freight_amount, String conditions) {
        this.freight_amount = freight_amount;
        this.conditions = conditions;
        // A null argument is turned into an empty list, so passing null clears every group.
        list = list == null ? new ArrayList<OrderInfoGroupBean>() : list;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Header views are inflated once, and their text views are cached in a GroupHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_heard, null);
            holder = new GroupHolder();
            holder.tv_business_name = (TextView) convertView.findViewById(R.id.tv_business_name);
            holder.tv_order_yunfei = (TextView) convertView.findViewById(R.id.tv_order_yunfei);
            holder.tv_conditions = (TextView) convertView.findViewById(R.id.tv_conditions);
            convertView.setTag(holder);
        } else holder = (GroupHolder) convertView.getTag();
        // Declared final so the click listener below can capture the bean bound to this header.
        final OrderInfoGroupBean bean = list.get(groupPosition);

        holder.tv_business_name.setText(bean.getBusiness_name());
        // Builds the label from two string resources around freight_amount. For example,
        // freight_amount "5" gives "(" + txt_merchant_yunfei + "5" + txt_yuan + ")".
        holder.tv_order_yunfei.setText("(" + context.getResources().getString(R.string.txt_merchant_yunfei) + freight_amount + context.getResources().getString(R.string.txt_yuan) + ")");
        holder.tv_conditions.setText(conditions);

        // The listener is replaced on every bind so a recycled header opens the merchant it now
        // shows. business_id and shopname are passed as extras.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, MerchantDetailsActivity.class);
                it.putExtra("business_id", bean.getBusiness_id());
                it.putExtra("shopname", bean.getBusiness_name());
                context.startActivity(it);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_child, null);
            holder = new ChildHolder();
            holder.iv_good_pic = (ImageView) convertView.findViewById(R.id.iv_good_pic);
            holder.tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
            holder.tv_good_stanrd = (TextView) convertView.findViewById(R.id.tv_good_stanrd);
            holder.tv_good_count = (TextView) convertView.findViewById(R.id.tv_good_count);
            holder.tv_good_price = (TextView) convertView.findViewById(R.id.tv_good_price);
            holder.tv_good_price_all = (TextView) convertView.findViewById(R.id.tv_good_price_all);
            holder.iv_image_cuxiao = (ImageView) convertView.findViewById(R.id.iv_image_cuxiao);
            holder.lv_child_list = (BaseListView) convertView.findViewById(R.id.lv_child_list);
            holder.ll_zhankai_layout = (LinearLayout) convertView.findViewById(R.id.ll_zhankai_layout);
            holder.iv_arrow_c = (ImageView) convertView.findViewById(R.id.iv_arrow_c);
            holder.tv_zhankai_c = (TextView) convertView.findViewById(R.id.tv_zhankai_c);
            holder.iv_image_zhekou = (ImageView) convertView.findViewById(R.id.iv_image_zhekou);
            holder.iv_image_manjian = (ImageView) convertView.findViewById(R.id.iv_image_manjian);
            holder.tv_good_yuan_price = (TextView) convertView.findViewById(R.id.tv_good_yuan_price);
            convertView.setTag(holder);
        } else holder = (ChildHolder) convertView.getTag();

        // Reached only for child positions below getChildrenCount, so goodlist is non-null here.
        OrderInfoChildBean bean = list.get(groupPosition).getGoodlist().get(childPosition);

        ImageLoader.displayImageByUrl(context, bean.getGood_pic(), holder.iv_good_pic);
        holder.tv_good_name.setText(bean.getGood_name());
        holder.tv_good_stanrd.setText(bean.getGood_stanrd());
        // Count and unit price are shown as raw numbers. The line total comes from CommonUtils
        // multiply applied to price and count.
        int count = bean.getGood_count();
        holder.tv_good_count.setText(String.valueOf(count));
        double price = bean.getGood_price();
        holder.tv_good_price.setText(String.valueOf(price));
        holder.tv_good_price_all.setText(String.valueOf(CommonUtils.getCommonUtils().multiply(price, count)));
        //中划线
        holder.tv_good_yuan_price.getPaint().setFlags(holder.tv_good_yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_good_yuan_price.setText(bean.getRaw_good_price());

        // INVISIBLE rather than GONE keeps the space of the zhekou and manjian badges in the
        // layout.
        if (bean.getBd_info() != null) holder.iv_image_zhekou.setVisibility(View.VISIBLE);
        else {
            holder.iv_image_zhekou.setVisibility(View.INVISIBLE);
        }

        if (bean.getManjian_activity() != null)
            holder.iv_image_manjian.setVisibility(View.VISIBLE);
        else
            holder.iv_image_manjian.setVisibility(View.INVISIBLE);

        // Every bind starts collapsed because a recycled row may still show another item's
        // expanded state. Expansion is not remembered once a row scrolls off.
        holder.lv_child_list.setVisibility(View.GONE);
        holder.iv_arrow_c.setImageResource(R.mipmap.icon_arrow_bottom);
        holder.tv_zhankai_c.setText(context.getResources().getString(R.string.txt_orderinfoadapter_zhan));
        // Only goods_type 1 rows get the cuxiao icon, the zhankai toggle and a new
        // OrderChildListAdapter over goods_data; that adapter is created again on each bind.
        if (bean.getGoods_type() == 1) {//促销
            holder.iv_image_cuxiao.setVisibility(View.VISIBLE);
            holder.iv_image_cuxiao.setImageResource(R.mipmap.ic_cart_cu);
            holder.ll_zhankai_layout.setVisibility(View.VISIBLE);
            OrderChildListAdapter childListAdapter = new OrderChildListAdapter(context, bean.getGoods_data());
            holder.lv_child_list.setAdapter(childListAdapter);
        } else {
            // Other rows hide the toggle. Because the nested list was just set GONE, any adapter
            // left over from a previous item also stays hidden.
            holder.iv_image_cuxiao.setVisibility(View.INVISIBLE);
            holder.ll_zhankai_layout.setVisibility(View.GONE);
        }


        // Final copy so the anonymous listener can reach this row's holder.
        final ChildHolder childHolder = holder;
        holder.ll_zhankai_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the nested list's current visibility as the toggle state, and swaps the
                // arrow icon and label to match.
                if (childHolder.lv_child_list.getVisibility() == View.GONE) {
                    childHolder.lv_child_list.setVisibility(View.VISIBLE);
                    childHolder.iv_arrow_c.setImageResource(R.mipmap.icon_arrow_top);
                    childHolder.tv_zhankai_c.setText(context.getResources().getString(R.string.txt_orderinfoadapter_shou));
                } else {
                    childHolder.lv_child_list.setVisibility(View.GONE);
                    childHolder.iv_arrow_c.setImageResource(R.mipmap.icon_arrow_bottom);
                    childHolder.tv_zhankai_c.setText(context.getResources().getString(R.string.txt_orderinfoadapter_zhan));
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable so child click events reach the list's listeners.
        return true;
    }

    class GroupHolder {
        private TextView tv_business_name;
        private TextView tv_order_yunfei;
        private TextView tv_conditions;

    }

    /**
     * Caches every view a goods row binds, including the nested list and its toggle, so the click
     * listener can flip them without new lookups.
     */
    class ChildHolder {
        private ImageView iv_good_pic;
        private TextView tv_good_name;
        private TextView tv_good_stanrd;
        private TextView tv_good_count;
        private TextView tv_good_price;
        private TextView tv_good_price_all;
        private TextView tv_good_yuan_price;
        private ImageView iv_image_cuxiao;
        private BaseListView lv_child_list;
        private LinearLayout ll_zhankai_layout;
        private ImageView iv_arrow_c;
        private TextView tv_zhankai_c;
        private ImageView iv_image_zhekou;
        private ImageView iv_image_manjian;
    }
}
