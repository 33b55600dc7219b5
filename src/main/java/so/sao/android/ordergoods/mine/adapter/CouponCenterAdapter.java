/*
 * Shows a list of coupons, one row per CouponBean, with a type label, name, spending threshold,
 * scope, validity period and a count badge. A single time value fixed at construction decides
 * whether every row is drawn as usable or unusable. addData replaces the whole list and refreshes
 * it. Tapping a row sends that coupon's subtype and cpid to the listener registered through
 * setYhqDetailListener.
 */
package so.sao.android.ordergoods.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.mine.bean.CouponBean;

public class CouponCenterAdapter extends BaseAdapter {
    private Context context;
    private List<CouponBean> list;
    private YouhuiquanDetailListener yhq_info_listener;
    /**
     * This is set once for the whole list: 0 draws every row with the "on" background and orange
     * text, and any other value draws the "off" background with txt_qian text.
     */
    private int time;

    public CouponCenterAdapter(Context context, List<CouponBean> list, int time) {
        this.context = context;
        this.list = list;
        this.time = time;
    }

    /**
     * Receives the tapped row's subtype exactly as stored in the bean, together with the coupon's
     * cpid.
     */
    public interface YouhuiquanDetailListener{
        /**
         * @param type 类型 1.现金券 2.折扣券 3.实物券 4.积分券
         */
        void YHQDetailDialog(int type,String coupon_id);
    }

    public void setYhqDetailListener(YouhuiquanDetailListener yhq_info_listener){
        this.yhq_info_listener=yhq_info_listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount there is no null guard here, so it relies on positions staying below
        // getCount, which is 0 when the list is null.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the contents of the list given to the constructor in place, so that list must be
     * non-null and modifiable, and whoever holds it sees the change. A null argument empties the
     * list.
     */
    public void addData(List<CouponBean> list) {
        List<CouponBean> data;
        if (list == null) {
            data = new ArrayList<>();
        } else {
            data = list;
        }
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // Views are looked up only when a row is first inflated and are then cached in the tag, so
        // a recycled row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_center, null);
            holder = new MyViewHolder();
            holder.ll_youhuiquan_bg = (LinearLayout) convertView.findViewById(R.id.ll_youhuiquan_bg);
            holder.tv_quan_type = (TextView) convertView.findViewById(R.id.tv_quan_type);
            holder.tv_condition_name = (TextView) convertView.findViewById(R.id.tv_condition_name);
            holder.tv_tiaojian = (TextView) convertView.findViewById(R.id.tv_tiaojian);
            holder.tv_limit_business = (TextView) convertView.findViewById(R.id.tv_limit_business);
            holder.tv_use_time = (TextView) convertView.findViewById(R.id.tv_use_time);
            holder.tv_limit_goods = (TextView) convertView.findViewById(R.id.tv_limit_goods);
            holder.tv_limit_apply_goods = (TextView) convertView.findViewById(R.id.tv_limit_apply_goods);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        //区分是否可用
        if (time == 0) {
            //可以用
            holder.ll_youhuiquan_bg.setBackgroundResource(R.mipmap.bg_youhuiquan_on);
            holder.tv_condition_name.setTextColor(context.getResources().getColor(R.color.orange_bg));
            holder.tv_tiaojian.setTextColor(context.getResources().getColor(R.color.orange_bg));
            holder.tv_quan_type.setTextColor(context.getResources().getColor(R.color.orange_bg));
        } else {
            //不能用
            holder.ll_youhuiquan_bg.setBackgroundResource(R.mipmap.bg_youhuiquan_off);
            holder.tv_condition_name.setTextColor(context.getResources().getColor(R.color.txt_qian));
            holder.tv_tiaojian.setTextColor(context.getResources().getColor(R.color.txt_qian));
            holder.tv_quan_type.setTextColor(context.getResources().getColor(R.color.txt_qian));
        }
        CouponBean bean = list.get(position);
        final int subtype=bean.getSubtype();
        // Values 1 to 4 pick the type label. Any other value sets no text here, so the label keeps
        // whatever text it already had.
        switch (subtype) {
            case 1:
                holder.tv_quan_type.setText(context.getResources().getString(R.string.txt_xianjin));
                break;
            case 2:
                holder.tv_quan_type.setText(context.getResources().getString(R.string.txt_zhekou));
                break;
            case 3:
                holder.tv_quan_type.setText(context.getResources().getString(R.string.txt_shiwu));
                break;
            case 4:
                holder.tv_quan_type.setText(context.getResources().getString(R.string.txt_jifen));
                break;
        }
        holder.tv_condition_name.setText(bean.getCoupon_name());
        // Subtype 3 shows no threshold. Every other subtype wraps base_order_money in spaced
        // parentheses, so a base of 100 reads "( 100 )".
        if (subtype==3){
            holder.tv_tiaojian.setText("");
        }else {
            holder.tv_tiaojian.setText("( "+bean.getBase_order_money()+" )");
        }
        holder.tv_limit_business.setText(bean.getBusiness());
        // The start and end are joined by a hyphen as they are, with no formatting applied to
        // either.
        holder.tv_use_time.setText(bean.getS_time() + "-" + bean.getE_time());
        holder.tv_limit_goods.setText(bean.getGoods());
        holder.tv_limit_apply_goods.setText(bean.getApply_goods());
        // A count of 3 shows "×3". A count of 1 or less hides the badge with INVISIBLE, which
        // keeps its space in the layout.
        if (bean.getNum()>1){
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText("×"+bean.getNum());
        }else {
            holder.tv_num.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind, so a recycled view always reports the row it now
        // shows. The callback field is read at click time, so setYhqDetailListener must be called
        // before any row is tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yhq_info_listener.YHQDetailDialog(subtype,bean.getCpid());
            }
        });
        return convertView;
    }

    /**
     * Holds one inflated row's views and is stored as that row's tag for reuse.
     */
    class MyViewHolder {
        private LinearLayout ll_youhuiquan_bg;
        private TextView tv_quan_type;
        private TextView tv_condition_name;
        private TextView tv_tiaojian;
        private TextView tv_limit_business;
        private TextView tv_use_time;
        private TextView tv_limit_goods;
        private TextView tv_limit_apply_goods;
        private TextView tv_num;
    }
}
