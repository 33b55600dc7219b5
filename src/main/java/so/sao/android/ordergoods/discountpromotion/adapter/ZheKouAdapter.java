/*
 * Shows ZhekouBean names as selectable tags. Each row's TextView is styled on or off from the
 * bean's select flag. A tap marks that bean selected, restyles the tag at once and reports the
 * position to the registered ZheKouClickListener.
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
import so.sao.android.ordergoods.discountpromotion.bean.ZhekouBean;

public class ZheKouAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference. Taps write the selection flag into these beans, so it persists across
     * rebinds.
     */
    private List<ZhekouBean> list;
    private ZheKouClickListener listener;

    public ZheKouAdapter(Context context, List<ZhekouBean> list) {

        this.context = context;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhekou, null);
            holder = new MyViewHolder();
            holder.tv_zhekou_name = (TextView) convertView.findViewById(R.id.tv_zhekou_name);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final ZhekouBean bean = list.get(position);

        holder.tv_zhekou_name.setText(bean.getName());
        // Both branches set the background and text color on every bind, because a recycled view
        // would otherwise keep the previous row's style.
        if (bean.isSelect()) {
            holder.tv_zhekou_name.setBackground(context.getResources().getDrawable(R.mipmap.btn_tag_on));
            holder.tv_zhekou_name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_zhekou_name.setBackground(context.getResources().getDrawable(R.mipmap.btn_tag_off));
            holder.tv_zhekou_name.setTextColor(context.getResources().getColor(R.color.txt_qian));
        }

        // A final copy lets the click handler reach this row's views.
        final MyViewHolder clickedHolder = holder;

        holder.tv_zhekou_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickedHolder.tv_zhekou_name.setBackground(context.getResources().getDrawable(R.mipmap.btn_tag_on));
                clickedHolder.tv_zhekou_name.setTextColor(context.getResources().getColor(R.color.white));
                // Storing the flag on the bean keeps the tag shown as on when the row is bound
                // again later.
                bean.setSelect(true);

                // setZheKouTagListener must be called before any tap, since the listener is used
                // here without a null check.
                listener.zhekouClickCallback(position);
            }
        });

        return convertView;

    }

    public void setZheKouTagListener(ZheKouClickListener listener) {
        this.listener = listener;
    }

    class MyViewHolder {
        private TextView tv_zhekou_name;
    }

    /**
     * Receives the adapter position of the tapped tag, after that bean is already marked selected.
     */
    public interface ZheKouClickListener {
        void zhekouClickCallback(int pos);
    }


}
