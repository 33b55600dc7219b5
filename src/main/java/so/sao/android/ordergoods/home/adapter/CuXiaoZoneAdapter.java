/*
 * Binds a list of CuxiaoBean items to rows showing picture, name, business name, price, count and
 * sell number, and routes taps on each row. The host supplies the list at construction and can
 * append more with addData, which refreshes the list. Taps on tv_jian, tv_add and tv_number go to
 * a listener set through setOnItemAddJian2ClickListener, while a tap on the row body opens
 * CuXiaoInfoActivity directly. Each forwarded call carries the row's tv_number view and its bean,
 * so the listener can update the shown count in place.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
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
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class CuXiaoZoneAdapter extends BaseAdapter {
    private Context context;
    private List<CuxiaoBean> list;
    /**
     * Optional; while it is null, taps on the count and button views do nothing.
     */
    private OnItemAddJianClickListener listener;

    public CuXiaoZoneAdapter(Context context, List<CuxiaoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemAddJian2ClickListener(OnItemAddJianClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of throwing.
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
     * Appends instead of replacing, so a later page of items lands after the ones already shown. A
     * null argument is treated as an empty list, which still triggers a refresh.
     */
    public void addData(List<CuxiaoBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so that the click listeners created below can capture it.
        final MyViewHolder holder1;
        if(convertView ==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cuxiao_zone,null);
            holder1 = new MyViewHolder();
            holder1.iv_image_cuxiao  = (ImageView) convertView.findViewById(R.id.iv_image_cuxiao);
            holder1.tv_goodsName_cuxiao = (TextView) convertView.findViewById(R.id.tv_goodsName_cuxiao);
            holder1.tv_provisions_cuxiao = (TextView) convertView.findViewById(R.id.tv_provisions_cuxiao);
            holder1.tv_price = (TextView) convertView.findViewById(R.id.tv_price);

            holder1.tv_jian = (TextView) convertView.findViewById(R.id.tv_jian);
            holder1.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder1.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            holder1.tv_kucun = (TextView) convertView.findViewById(R.id.tv_kucun);
            holder1.rootView = (View) convertView.findViewById(R.id.lin_out);

            // Stored as the tag so a recycled convertView skips all the findViewById lookups.
            convertView.setTag(holder1);
        }else {
            holder1 = (MyViewHolder) convertView.getTag();
        }

        // Listeners are reassigned on every bind; otherwise a recycled row would still act on the
        // bean of the position it showed before.
        final CuxiaoBean bean =  list.get(position);
        ImageLoader.displayImageByUrl(context,bean.getGood_pic(),holder1.iv_image_cuxiao);
        holder1.tv_goodsName_cuxiao.setText(bean.getGood_name());
        holder1.tv_provisions_cuxiao.setText(bean.getGood_bussiness_name());
        holder1.tv_price.setText(bean.getGood_price());

        holder1.tv_number.setText(String.valueOf(bean.getGood_count()));
        holder1.tv_kucun.setText(String.valueOf(bean.getSell_num()));

        // tv_jian and tv_add make the same callback with the same arguments, so the listener can
        // tell them apart only by the view argument.
        holder1.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    listener.onClickAddCuXiaoCart1(view,holder1.tv_number,bean);
                }
            }
        });

        holder1.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    listener.onClickAddCuXiaoCart1(view,holder1.tv_number,bean);
                }
            }
        });

        holder1.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiving activity must read the same extra keys: "bpid" carries the goods
                // id and "shoppingname" carries the business name.
                Intent intent = new Intent(context, CuXiaoInfoActivity.class);
                intent.putExtra("bpid",bean.getGood_id());
                intent.putExtra("shoppingname",bean.getGood_bussiness_name());
                context.startActivity(intent);
            }
        });

        holder1.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener !=null){
                    // Unlike the two buttons above, this uses a separate callback and passes the
                    // constant -2 as its last argument.
                    listener.onClickAddClassifyCunxiaoCart(view,holder1.tv_number,bean,-2);
                }
            }
        });

        return convertView;
    }

    /**
     * Inner holder that caches one row's child views. rootView is the lin_out container, which
     * takes the tap that opens the details.
     */
    class MyViewHolder {
        private ImageView iv_image_cuxiao;
        private TextView tv_goodsName_cuxiao;
        private TextView tv_provisions_cuxiao;
        private TextView tv_price;
        private TextView tv_kucun;

        private TextView tv_jian;
        private TextView tv_number;
        private TextView tv_add;

        private View rootView;
    }
}
