/*
 * Lists coupon activities for TicketCenterActivity, one row per MovementBean showing its head
 * picture and name. The list given to the constructor is the one shown. addData changes that list
 * in place and refreshes the rows. Each row gets a click listener each time it is bound, which
 * opens YouHuiInfoActivity with that row's aid, started from the held activity.
 */
package so.sao.android.ordergoods.ticketcenter.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.YouHuiInfoActivity;
import so.sao.android.ordergoods.ticketcenter.TicketCenterActivity;
import so.sao.android.ordergoods.ticketcenter.bean.MovementBean;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * Lists the coupon activities of the coupon centre by picture and name; a tap opens the activity's
 * detail screen with its aid.
 */
public class MoveAdapter extends BaseAdapter {
    private List<MovementBean> list;

    private TicketCenterActivity activity;

    public MoveAdapter(TicketCenterActivity activity, List<MovementBean> list) {
        this.activity = activity;
        // addData clears this list and adds to it, so it must be non-null and mutable. Because it
        // is the caller's own object, the caller sees those changes too.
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
     * Replaces the current rows in the held list; a null argument leaves the adapter empty.
     */
    public void addData(List<MovementBean> list) {
        List<MovementBean> strlist = list;
        if (strlist == null) {
            // A null argument becomes an empty list, so the call only clears the rows.
            strlist = new ArrayList<>();
        }
        // Clearing before copying means that passing the held list itself empties it: clear
        // removes the rows through both references, so addAll then has nothing to add.
        this.list.clear();
        this.list.addAll(strlist);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_youhuiheji, parent, false);
            holder.iv_image_heji = (ImageView) convertView.findViewById(R.id.iv_image_heji);
            holder.tv_activitesName = (TextView) convertView.findViewById(R.id.tv_activitesName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MovementBean bean = list.get(position);
        // Loads the head picture by URL, passing the placeholder mipmap along with the target
        // view.
        ImageLoader.displayImageByUrl(activity, bean.getHead_pic(), R.mipmap.home_youhuijihe_icon_placeholder, holder.iv_image_heji);
        holder.tv_activitesName.setText(bean.getName());
        // The listener is replaced on every bind, so a recycled row opens the aid of the bean it
        // now shows, not the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, YouHuiInfoActivity.class);
                intent.putExtra("aid", bean.getAid());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_image_heji;     // 活动图片
        TextView tv_activitesName;   // 活动名称
    }
}
