/*
 * Draws the scrolling strip of flash-sale time slots. For each SeckillHourBean, value 0 means
 * ended and gives grey text. Otherwise the bean's "now" and "hour" strings are turned into minutes
 * of the day to label the slot running or upcoming. The selected flag picks which of two title
 * views shows and whether the icon appears. addData replaces the list reference.
 */
package so.sao.android.ordergoods.seckill.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.seckill.bean.SeckillHourBean;

/**
 * 限时购 滚动时间适配器
 */

public class SeckillTimeAdapter extends BaseAdapter {

    private List<SeckillHourBean> list;
    private Context context;

    public SeckillTimeAdapter(Context context, List<SeckillHourBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bean.
        return list == null ? null : i;
    }

    @Override
    public long getItemId(int i) {
        return list == null ? 0 : i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seckill_time, viewGroup, false);
            holderView = new HolderView();
            holderView.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            holderView.title = (TextView) convertView.findViewById(R.id.title);
            // Stores the layout's original text colours once per row, so a recycled row turned
            // grey by an ended slot can be restored.
            holderView.titleColors = holderView.title.getTextColors();
            holderView.title_selected = (TextView) convertView.findViewById(R.id.title_selected);
            AutoUtils.autoSize(convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        SeckillHourBean bean = list.get(i);
        int now_minutes = getMiniuts(bean.getNow());
        int hour_minutes = getMiniuts(bean.getHour());
        if(bean.getValue()==0){
            //已结束
            holderView.title.setTextColor(context.getResources().getColor(R.color.color999999));
            holderView.title.setText(bean.getHour()+"\n已结束");
            holderView.title.setVisibility(View.VISIBLE);
            holderView.title_selected.setVisibility(View.GONE);
            holderView.imageView.setImageResource(R.mipmap.icon_top_bar_seckill_normal);
        }else {
            //进行中 或 即将开始
            holderView.title.setTextColor(holderView.titleColors);
            holderView.title.setVisibility(bean.isSelected()?View.GONE:View.VISIBLE);
            holderView.title_selected.setVisibility(bean.isSelected()?View.VISIBLE:View.GONE);
            // Equal times count as running. For now "10:30" (630) and hour "10:00" (600), the
            // label is the running one; for hour "11:00" (660) it is upcoming.
            holderView.title.setText(now_minutes>=hour_minutes?bean.getHour()+"\n抢购中":bean.getHour()+"\n即将开始");
            holderView.title_selected.setText(now_minutes>=hour_minutes?bean.getHour()+"\n抢购中":bean.getHour()+"\n即将开始");
            holderView.imageView.setImageResource(now_minutes>=hour_minutes?R.mipmap.icon_top_bar_seckill_light:R.mipmap.icon_top_bar_seckill_normal);
        }
        // The icon shows only on the selected slot. INVISIBLE keeps its space so unselected slots
        // stay the same width.
        holderView.imageView.setVisibility(bean.isSelected()?View.VISIBLE:View.INVISIBLE);


        return convertView;
    }

    /**
     * Reads "HH:MM" from characters 0–1 and 3–4. For example, "09:45" gives 9*60+45 = 585. Strings
     * shorter than 5 characters, or with digits that do not parse, give 0, and a null string
     * throws.
     */
    private int getMiniuts(String hour) {
        int h_int = 0;
        int m_int = 0;
        int minutes = 0;
        if (hour.length() >= 5) {
            String h = hour.substring(0, 2);
            String m = hour.substring(3, 5);
            try {
                h_int = Integer.parseInt(h);
                m_int = Integer.parseInt(m);
                // Set only after both parts parse, so a failed minute part leaves the result at 0
                // even when the hour parsed.
                minutes = h_int * 60 + m_int;
            } catch (Exception e) {

            }
        }
        return minutes;
    }

    public void addData(List<SeckillHourBean> list) {
        // Replaces the reference instead of copying, so later changes to the caller's list show up
        // here too.
        this.list = list;
        notifyDataSetChanged();
    }

    static class HolderView {
        private ImageView imageView;
        private TextView title;
        private TextView title_selected;
        private ColorStateList titleColors;

    }

}
