/*
 * Binds product rows. Each FullInfoListBean fills the image, name, shop, spec, price, count and
 * stock texts, plus badges for discount, sold-out state and coupon use. addData swaps the backing
 * list in place. Tapping the image opens ClassifyInfoActivity for that product. The minus button,
 * plus button and count text forward the row's count view and bean to an optional
 * OnItemFullAddJianClickListener; with no listener set, those taps do nothing.
 */
package so.sao.android.ordergoods.fullcut.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.classify.ClassifyInfoActivity;
import so.sao.android.ordergoods.fullcut.bean.FullInfoListBean;
import so.sao.android.ordergoods.fullcut.listener.OnItemFullAddJianClickListener;
import so.sao.android.ordergoods.utils.ImageLoader;

public class FullListAdapter extends BaseAdapter {
    private Context context;
    private List<FullInfoListBean> list;
    private OnItemFullAddJianClickListener listener;
    public FullListAdapter(Context context, List<FullInfoListBean> list){
        this.context = context;
        this.list = list;
    }

    public void setOnItemFullAddJianClickListener(OnItemFullAddJianClickListener listener){
        this.listener = listener;
    }

    /**
     * Replaces rather than appends: it clears the list passed to the constructor and copies the
     * new items in, so the caller's list changes as well; null leaves it empty.
     */
    public void addData(List<FullInfoListBean> list) {
        List<FullInfoListBean> mList = list;
        if (list == null) {
            mList = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list ==null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_full, null);
            holder = new MyViewHolder();
            holder.image_vw = (ImageView) convertView.findViewById(R.id.image_vw);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_jian = (TextView) convertView.findViewById(R.id.tv_jian);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            holder.tv_shop_kucun = (TextView) convertView.findViewById(R.id.tv_shop_kucun);
            holder.image_vw1 = (ImageView) convertView.findViewById(R.id.image_vw1);
            holder.tv_zhekou = (ImageView) convertView.findViewById(R.id.tv_zhekou);
            holder.img_vw = (ImageView) convertView.findViewById(R.id.img_vw);
            holder.tv_raw_good_price = (TextView) convertView.findViewById(R.id.tv_raw_good_price);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final FullInfoListBean bean = list.get(position);
        // The strike-through flag is ORed into the existing paint flags, which keeps the other
        // flags; repeating this on each bind has no further effect.
        holder.tv_raw_good_price.getPaint().setFlags(holder.tv_raw_good_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Loads the image with the application context, not the adapter's context, and passes
        // classify_info_gw as the default drawable resource.
        ImageLoader.displayImageByUrl(OrderApplication.getApplication(), bean.getGood_pic(), R.drawable.classify_info_gw, holder.image_vw);
        holder.tv_goods_name.setText(bean.getGood_name());
        holder.tv_shop_name.setText(bean.getGood_bussiness_name());
        holder.tv_num.setText(bean.getGood_specifications());
        holder.tv_price.setText("￥"+bean.getGood_price());
        holder.tv_number.setText(bean.getGood_count());
        holder.tv_shop_kucun.setText(bean.getSell_num());
        // Any non-null discount value, even an empty string, shows both the discount badge and the
        // struck-through original price; otherwise both are hidden.
        if (bean.getBusiness_discount()!=null){//是否有折扣
            holder.tv_zhekou.setVisibility(View.VISIBLE);
            holder.tv_raw_good_price.setVisibility(View.VISIBLE);
            holder.tv_raw_good_price.setText(bean.getRaw_good_price());
        }else {
            holder.tv_zhekou.setVisibility(View.GONE);
            holder.tv_raw_good_price.setVisibility(View.GONE);
        }

        // Both strings must parse as decimal integers; a null or non-numeric value makes parseInt
        // throw from getView.
        int kucun = Integer.parseInt(bean.getSell_num());//库存
        int shuliang = Integer.parseInt(bean.getMin_order_num());//起订量
        // The row is marked sold out when stock is "0" or below the minimum order. For example,
        // stock 5 with minimum 10 shows the badge, and stock 12 with minimum 10 hides it. Stock
        // "0" with minimum 0 is caught only by the equals check.
        if ( bean.getSell_num().equals("0") || kucun< shuliang ){
            //卖完了
            holder.image_vw1.setVisibility(View.VISIBLE);
        }else{
            holder.image_vw1.setVisibility(View.GONE);
        }
        // Only the exact string "1" hides img_vw; any other value shows it. A null value throws,
        // because equals is called on the getter's result.
        if(bean.getIs_use_coupon().equals("1")){//是否可用
            holder.img_vw.setVisibility(View.GONE);
        }else {
            holder.img_vw.setVisibility(View.VISIBLE);
        }
        holder.image_vw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ClassifyInfoActivity.class);
                intent.putExtra("id",bean.getGood_id());
                intent.putExtra("shoppingname", bean.getGood_bussiness_name());
                context.startActivity(intent);
            }
        });
        // Minus and plus both call onClickAddCart with the same arguments; the clicked view v is
        // the only thing that tells them apart.
        holder.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClickAddCart(v,holder.tv_number,bean);
                }
            }
        });
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClickAddCart(v,holder.tv_number,bean);
                }
            }
        });
        // Tapping the count goes to a separate listener method, with the fixed value -2 as its
        // last argument.
        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClickAddClassifyFenleiCart(view,holder.tv_number,bean,-2);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views so recycled rows skip repeated findViewById lookups.
     */
    class MyViewHolder {
        private ImageView image_vw;
        private TextView tv_goods_name;//商品名
        private TextView tv_shop_name;//商店
        private TextView tv_num;//规格
        private TextView tv_price;//价格
        private TextView tv_jian;//减
        private TextView tv_add;//加
        private TextView tv_shop_kucun;//库存
        private TextView tv_number;
        private ImageView image_vw1;//卖完了状态
        private ImageView tv_zhekou;//折扣
        private ImageView img_vw;//是否可用
        private TextView tv_raw_good_price;//原价
    }

}
