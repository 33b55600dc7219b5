/*
 * Feeds the running group-purchase deals shown on GroupPurchaseActivity. It uses the same row
 * fields and data methods as the upcoming-deals adapter. The difference is a stock check on each
 * row. A deal with stock left shows a red buy label and opens GroupPurchaseInfoActivity for its
 * gpid when tapped. A sold-out deal shows a gray sold-out label and has its click listener
 * removed.
 */
package so.sao.android.ordergoods.grouppurchase.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.grouppurchase.GroupPurchaseActivity;
import so.sao.android.ordergoods.grouppurchase.GroupPurchaseInfoActivity;
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class GroupPurchaseNowAdapter extends BaseAdapter {

    private GroupPurchaseActivity activity;
    private List<GroupPurchaseBean> list;

    public GroupPurchaseNowAdapter(GroupPurchaseActivity activity, List<GroupPurchaseBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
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

    /**
     * Keeps the caller's list by reference; a null list gives zero rows through getCount.
     */
    public void setData(List<GroupPurchaseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Creates a list when none is held, then clears and refills the held list in place, which also
     * changes a list the caller passed to the constructor or setData.
     */
    public void addData(List<GroupPurchaseBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_group_purchase_now, viewGroup, false);

            holder.linear_layout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
            holder.tv_img = (ImageView) convertView.findViewById(R.id.image_vw);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.tv_prograss_num = (TextView) convertView.findViewById(R.id.tv_prograss_num);
            holder.tv_less_num = (TextView) convertView.findViewById(R.id.tv_less_num);
            holder.tv_price_now = (TextView) convertView.findViewById(R.id.tv_price_now);
            holder.tv_price_before = (TextView) convertView.findViewById(R.id.tv_price_before);
            holder.tv_goto_shop = (TextView) convertView.findViewById(R.id.tv_goto_shop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener can capture this row's bean.
        final GroupPurchaseBean bean = list.get(i);

        ImageLoader.displayImageByUrl(activity, bean.getPic(), holder.tv_img);
        holder.tv_goods_name.setText(bean.getName());
        // The same tuangou_num sets the percent text and the bar: 60 shows 60% and sets progress
        // 60.
        holder.tv_prograss_num.setText(bean.getTuangou_num() + "%");
        holder.progressBar.setProgress(bean.getTuangou_num());
        holder.tv_less_num.setText("剩余：" + bean.getKucun_num());
        holder.tv_price_now.setText(bean.getPrice());
        holder.tv_price_before.setText(bean.getRaw_price());
        // Only stock above zero gets the buy label and a click listener; a count of 0, or a
        // negative one such as -1, takes the sold-out branch.
        if (bean.getKucun_num() > 0) {
            holder.tv_goto_shop.setText("去抢购 ＞");
            holder.tv_goto_shop.setBackgroundResource(R.drawable.group_purchase_red_bg);
            // A new listener on each bind ties the row to the deal it shows now, even when the row
            // view is recycled.
            holder.linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳到详情
                    Intent intent = new Intent(activity, GroupPurchaseInfoActivity.class);
                    intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, bean.getGpid());
                    activity.startActivity(intent);
                }
            });
        } else {
            holder.tv_goto_shop.setText("抢光了");
            holder.tv_goto_shop.setBackgroundResource(R.drawable.group_purchase_gray_bg);
            // Clearing is needed because convertView may be a recycled in-stock row, whose old
            // listener would otherwise still open that earlier deal.
            holder.linear_layout.setOnClickListener(null);
        }

        // The strike-through flag is ORed onto the existing paint flags, so the paint's other
        // flags stay and a recycled row is unaffected by the repeat.
        holder.tv_price_before.getPaint().setFlags(holder.tv_price_before.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    /**
     * Caches a row's child views in its tag, so lookups happen only when a row is first inflated.
     */
    class ViewHolder {
        LinearLayout linear_layout;
        ImageView tv_img;
        ProgressBar progressBar;
        TextView tv_goods_name;
        TextView tv_prograss_num;
        TextView tv_less_num;
        TextView tv_price_now;
        TextView tv_price_before;
        TextView tv_goto_shop;
    }
}
