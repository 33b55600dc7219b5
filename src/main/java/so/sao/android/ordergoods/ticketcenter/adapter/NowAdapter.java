/*
 * List adapter for claimable coupons, with one row per GetNowTicketBean. Each row shows type,
 * name, merchant, validity range and goods limits, is styled by the bean's is_send flag, and shows
 * a count badge when the count is above one. A tap on a row's claim view sends the coupon's cpid
 * to the registered OnItemGetTicketClickListener, which does the claiming. addData swaps the rows
 * for a new result.
 */
package so.sao.android.ordergoods.ticketcenter.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.ticketcenter.TicketCenterActivity;
import so.sao.android.ordergoods.ticketcenter.bean.GetNowTicketBean;
import so.sao.android.ordergoods.ticketcenter.listener.OnItemGetTicketClickListener;

public class NowAdapter extends BaseAdapter {
    /**
     * Starts as the list given to the constructor; setData can replace it with another list.
     */
    private List<GetNowTicketBean> list;
    private OnItemGetTicketClickListener listener;

    public void setOnItemGetTicketClickListener(OnItemGetTicketClickListener listener) {
        this.listener = listener;
    }

    private TicketCenterActivity activity;

    public NowAdapter(TicketCenterActivity activity, List<GetNowTicketBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position serves as the id.
        return position;
    }

    /**
     * Keeps the given list itself as the backing list, then redraws.
     */
    public void setData(List<GetNowTicketBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the current rows with the given ones, despite the name. A null argument empties the
     * adapter. It clears and refills the list object the adapter holds, so a list passed in
     * earlier by the caller is changed too.
     */
    public void addData(List<GetNowTicketBean> list) {
        List<GetNowTicketBean> strlist = list;
        if (strlist == null) {
            strlist = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(strlist);
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row inflates the layout once and stores its views in a ViewHolder tag; a recycled
        // row just reads that tag back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.now_item, parent, false);

            holder.ll_youhuiquan_bg = (LinearLayout) convertView.findViewById(R.id.ll_youhuiquan_bg);
            holder.tv_quan_type = (TextView) convertView.findViewById(R.id.tv_quan_type);
            holder.tv_quan_ling = (TextView) convertView.findViewById(R.id.tv_quan_ling);
            holder.tv_condition_name = (TextView) convertView.findViewById(R.id.tv_condition_name);
            holder.tv_limit_business = (TextView) convertView.findViewById(R.id.tv_limit_business);
            holder.tv_use_time = (TextView) convertView.findViewById(R.id.tv_use_time);
            holder.tv_limit_goods = (TextView) convertView.findViewById(R.id.tv_limit_goods);
            holder.tv_limit_apply_goods = (TextView) convertView.findViewById(R.id.tv_limit_apply_goods);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_jia = (TextView) convertView.findViewById(R.id.tv_jia);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetNowTicketBean bean = list.get(position);
        String substr = bean.getNew_coupon_type();
        // Shows the coupon type without its first two characters, so the value needs at least two
        // characters or substring throws.
        holder.tv_quan_type.setText(substr.substring(2));
        holder.tv_condition_name.setText(bean.getName());
        holder.tv_limit_business.setText(bean.getB_name());
        // Start time, a joining string resource, then end time.
        holder.tv_use_time.setText(bean.getBtime() + activity.getResources().getString(R.string.txt_nowadapter_zi) + bean.getEtime());
        holder.tv_limit_goods.setText(bean.getGoods_jdoc());
        holder.tv_limit_apply_goods.setText(bean.getApply_goods_jdoc());
        // "0" gives orange text, a visible claim view and the "on" background; "1" gives grey
        // text, a hidden claim view and the "yes" background.
        if (bean.getIs_send().equals("0")) {
            holder.tv_condition_name.setTextColor(Color.parseColor("#F08200"));
            holder.tv_quan_type.setTextColor(Color.parseColor("#F08200"));
            holder.tv_quan_ling.setVisibility(View.VISIBLE);
            holder.ll_youhuiquan_bg.setBackgroundResource(R.mipmap.bg_youhuiquan_on);
        } else if (bean.getIs_send().equals("1")) {
            holder.tv_condition_name.setTextColor(Color.parseColor("#999999"));
            holder.tv_quan_type.setTextColor(Color.parseColor("#999999"));
            holder.tv_quan_ling.setVisibility(View.INVISIBLE);
            holder.ll_youhuiquan_bg.setBackgroundResource(R.mipmap.bg_youhuiquan_yes);
        }

        // Only counts above one show the badge: 3 shows "3" with the plus sign, while 1 or 0 hides
        // both. INVISIBLE keeps their layout space.
        if (bean.getNumbers() > 1) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText(String.valueOf(bean.getNumbers()));
            holder.tv_jia.setVisibility(View.VISIBLE);
        } else {
            holder.tv_num.setVisibility(View.INVISIBLE);
            holder.tv_jia.setVisibility(View.INVISIBLE);
        }
        // Set again on every bind, so a recycled row reports the cpid of the bean now at this
        // position.
        holder.tv_quan_ling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The clicked view goes along so the listener can tell which view was tapped
                    // by its id.
                    listener.onClickGetCart(v, bean.getCpid());
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, cached once per inflated row and stored as its tag.
     */
    class ViewHolder {
        LinearLayout ll_youhuiquan_bg;    // 优惠券背景
        TextView tv_quan_type;            // 优惠券种类
        TextView tv_condition_name;       // 优惠券名字
        TextView tv_limit_business;       // 限制使用商家
        TextView tv_use_time;             // 限制使用时间
        TextView tv_limit_goods;          // 限制使用商品
        TextView tv_limit_apply_goods;    // 适用商品限制
        TextView tv_num;                  // 优惠券张数
        TextView tv_quan_ling;            // 领优惠券
        TextView tv_jia;                  // +
    }
}
