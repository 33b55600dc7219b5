/*
 * Lists at most six flash-sale goods. Each row shows an image, the name, the sold percentage on a
 * progress bar, the stock left, and the current and struck-through old price. One state value for
 * the whole list, set through setState, picks the row style. State 0 is ended, 1 is in progress,
 * and any other value is upcoming. The state decides the bar colour, the button label and whether
 * tapping the row opens the detail page with the item's flash-sale id. addData refills the list
 * given to the constructor in place.
 */
package so.sao.android.ordergoods.seckill.adapter;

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
import so.sao.android.ordergoods.seckill.SeckillActivity;
import so.sao.android.ordergoods.seckill.SeckillInfoActivity;
import so.sao.android.ordergoods.seckill.bean.SeckillGoodsBean;
import so.sao.android.ordergoods.utils.ConstantUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * 限时购 推荐列表
 */

public class SeckillGoodAdapter extends BaseAdapter {

    //1 进行中 0 已结束 2 即将开始
    private int state = 1;

    private SeckillActivity activity;
    /**
     * Holds the caller's list by reference, so addData's clear and addAll also change the caller's
     * list.
     */
    private List<SeckillGoodsBean> list;

    public SeckillGoodAdapter(SeckillActivity activity, List<SeckillGoodsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Does not call notifyDataSetChanged. Rows show the new state only when getView runs again.
     */
    public void setState(int now) {
        state = now;
    }

    @Override
    public int getCount() {
        // Caps the rows at six, so ten goods still show six. list must be non-null here, even
        // though getItem and getItemId check for null.
        return list.size() < 6 ? list.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its views cached in a ViewHolder tag. A recycled row reuses
        // the cached views, so every view must be reset below.
        if (converView == null) {
            holder = new ViewHolder();
            converView = LayoutInflater.from(activity).inflate(R.layout.item_seckill_good, viewGroup, false);
            holder.linear_layout = (LinearLayout) converView.findViewById(R.id.linear_layout);
            holder.tv_img = (ImageView) converView.findViewById(R.id.image_vw);
            holder.tv_goods_name = (TextView) converView.findViewById(R.id.tv_goods_name);
            holder.progressBar = (ProgressBar) converView.findViewById(R.id.progressBar);
            holder.progressBar_orange = (ProgressBar) converView.findViewById(R.id.progressBar_orange);
            holder.layout_progress_bg = (LinearLayout) converView.findViewById(R.id.progress_bar_bg);
            holder.tv_prograss_num = (TextView) converView.findViewById(R.id.tv_prograss_num);
            holder.tv_less_num = (TextView) converView.findViewById(R.id.tv_less_num);
            holder.tv_price_now = (TextView) converView.findViewById(R.id.tv_price_now);
            holder.tv_price_before = (TextView) converView.findViewById(R.id.tv_price_before);
            holder.tv_goto_shop = (TextView) converView.findViewById(R.id.tv_goto_shop);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }

        final SeckillGoodsBean bean = list.get(position);
        ImageLoader.displayImageByUrl(activity, bean.getPic(), holder.tv_img);
        holder.tv_goods_name.setText(bean.getName());
        // The ×100 factors cancel out. With total 50 and last 20, sold is 3000 and progress is
        // 3000*100/5000 = 60%. Integer division truncates, and a total of 0 throws
        // ArithmeticException.
        int sold_num = bean.getTotal() * 100 - bean.getLast() * 100;
        int progress_num = sold_num * 100 / (bean.getTotal() * 100);
        holder.tv_prograss_num.setText(progress_num + "%");
        holder.progressBar.setProgress(progress_num);
        holder.progressBar_orange.setProgress(progress_num);
        holder.tv_less_num.setText("剩余：" + bean.getLast());
        holder.tv_price_now.setText(bean.getPrice());
        holder.tv_price_before.setText(bean.getRaw_price());

        //设置进度条 和 按钮的状态
        if (state == 0) {
            holder.layout_progress_bg.setBackgroundResource(R.drawable.progress_bg);
            holder.progressBar_orange.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            if (bean.getLast() > 0) {
                //已结束
                holder.tv_goto_shop.setText("已结束");
                holder.tv_goto_shop.setBackgroundResource(R.drawable.group_purchase_red_bg);
                holder.linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, SeckillInfoActivity.class);
                        intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, bean.getSkid());
                        activity.startActivity(intent);
                    }
                });
            } else {
                //抢光了
                holder.tv_goto_shop.setText("抢光了");
                holder.tv_goto_shop.setBackgroundResource(R.drawable.group_purchase_gray_bg);
                // The listener is cleared so that a recycled row does not keep a click handler
                // from a row it showed before.
                holder.linear_layout.setOnClickListener(null);
            }
        } else if (state == 1) {
            holder.layout_progress_bg.setBackgroundResource(R.drawable.progress_bg);
            holder.progressBar_orange.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);

            if (bean.getLast() > 0) {
                //去抢购
                holder.tv_goto_shop.setText("去抢购 ＞");
                holder.tv_goto_shop.setBackgroundResource(R.drawable.group_purchase_red_bg);
                holder.linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, SeckillInfoActivity.class);
                        intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, bean.getSkid());
                        activity.startActivity(intent);
                    }
                });
            } else {
                //抢光了
                holder.tv_goto_shop.setText("抢光了");
                holder.tv_goto_shop.setBackgroundResource(R.drawable.group_purchase_gray_bg);
                holder.linear_layout.setOnClickListener(null);
            }
        } else {
            //即将开始
            holder.layout_progress_bg.setBackgroundResource(R.drawable.progress_bg_orange);
            holder.progressBar_orange.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);

            //即将开始
            holder.tv_goto_shop.setText("即将开始");
            holder.tv_goto_shop.setBackgroundResource(R.drawable.seckill_orange_bg);
            holder.linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, SeckillInfoActivity.class);
                    intent.putExtra(ConstantUtils.GROUP_PURCHASE_INFO_ID, bean.getSkid());
                    activity.startActivity(intent);
                }
            });
        }

        //删除线
        holder.tv_price_before.getPaint().setFlags(holder.tv_price_before.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return converView;
    }

    //添加新数据
    public void addData(List<SeckillGoodsBean> list) {
        // A null argument becomes an empty list, so the adapter is cleared instead of throwing.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        LinearLayout linear_layout;
        ImageView tv_img;
        TextView tv_goods_name;
        TextView tv_prograss_num;
        TextView tv_less_num;
        ProgressBar progressBar;
        ProgressBar progressBar_orange;
        LinearLayout layout_progress_bg;
        TextView tv_price_now;
        TextView tv_price_before;
        TextView tv_goto_shop;

    }

}
