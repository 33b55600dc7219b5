/*
 * Renders brand tags from a list of PinpaiTagBean as selectable text chips. Each bind paints a
 * chip from its bean's isSelect flag. A tap marks that bean selected, repaints the chip at once
 * and reports the position through the PinpaiClickListener. The listener must be set before any
 * chip is tapped.
 */
package so.sao.android.ordergoods.discountpromotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.discountpromotion.bean.PinpaiTagBean;

public class PinPaiAdapter extends BaseAdapter {
    private Context context;
    private List<PinpaiTagBean> list;

    public PinPaiAdapter(Context context, List<PinpaiTagBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the row positions themselves.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final MyViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so the item root's layout attributes are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_pinpai, null);
            holder = new MyViewHolder();
            holder.tv_pinpai_name = (TextView) view.findViewById(R.id.tv_pinpai_name);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        final PinpaiTagBean bean = list.get(i);
        holder.tv_pinpai_name.setText(bean.getName());
        // Selected chips get the "on" background with white text, the rest the "off" background
        // with txt_qian text. Both branches set both properties, so a recycled row never keeps an
        // earlier tag's look.
        if(bean.isSelect()){
            holder.tv_pinpai_name.setBackground(context.getResources().getDrawable(R.mipmap.btn_tag_on));
            holder.tv_pinpai_name.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tv_pinpai_name.setBackground(context.getResources().getDrawable(R.mipmap.btn_tag_off));
            holder.tv_pinpai_name.setTextColor(context.getResources().getColor(R.color.txt_qian));
        }
        // A tap only ever selects: it sets this bean to true, never clears other beans and never
        // toggles back. The listener is called without a null check, so a missing listener throws
        // NullPointerException.
        holder.tv_pinpai_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_pinpai_name.setBackground(context.getResources().getDrawable(R.mipmap.btn_tag_on));
                holder.tv_pinpai_name.setTextColor(context.getResources().getColor(R.color.white));
                bean.setSelect(true);
                listener.pinpaiClickCallback(i);


            }
        });

        return view;
    }

    class MyViewHolder {
        private TextView tv_pinpai_name;
    }

    /**
     * Receives the tapped position; it is set through setPinPaiTagListener.
     */
    private PinpaiClickListener listener;

    public interface PinpaiClickListener {
        public void pinpaiClickCallback(int index);
    }
    public void setPinPaiTagListener(PinpaiClickListener listener) {
        this.listener = listener;
    }

}
