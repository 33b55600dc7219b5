/*
 * Binds a list of frequently bought goods to rows showing picture, name, shop, specification,
 * price, cart quantity and stock, plus badges for sold out, coupon use, full-reduction, discount
 * and promotion. addData replaces the whole list, and getView reuses rows through a holder stored
 * in the view's tag. Tapping the picture opens the goods detail screen, while the minus, plus and
 * quantity views forward to the OnItemAddJianClickListener set by the owner, which receives the
 * row's bean and its quantity TextView.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.ClassifyInfoActivity;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.home.bean.FrequenceListBean;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * 常购清单 商品列表
 */
public class AlwaysBuyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference and mutated in place by addData, so the caller sees
     * the same contents.
     */
    private List<FrequenceListBean> list;

    public AlwaysBuyListAdapter(Context context, List<FrequenceListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Optional; while it is null the minus, plus and quantity taps do nothing.
     */
    private OnItemAddJianClickListener listener;

    public void setOnItemAddJianChangGouClickListener(OnItemAddJianClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument empties the list instead of failing, leaving an adapter with no rows.
     */
    public void addData(List<FrequenceListBean> mData) {
        List<FrequenceListBean> mTempData = mData;
        if (null == mTempData) mTempData = new ArrayList<>();
        list.clear();
        list.addAll(mTempData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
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
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    class MyViewHolder {
        private ImageView image_vw;
        private TextView tv_goods_name;
        private TextView tv_shop_name;
        private TextView tv_num;
        private TextView tv_price;
        private LinearLayout lin_out;
        private TextView tv_jian;
        private TextView tv_add;
        private TextView tv_number;
        private TextView tv_shop_kucun;
        private ImageView image_vw1;
        private ImageView img_vw;
        private ImageView tv_zhekou,tv_manjian, tv_cuxiao;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        // New rows are inflated and their views cached in the tag; recycled rows reuse the cached
        // holder, so every visibility and listener below must be set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_always_buy_list, null);
            holder = new MyViewHolder();
            holder.image_vw = (ImageView) convertView.findViewById(R.id.image_vw);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.lin_out = (LinearLayout) convertView.findViewById(R.id.lin_out);
            holder.tv_jian = (TextView) convertView.findViewById(R.id.tv_jian);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            holder.tv_shop_kucun = (TextView) convertView.findViewById(R.id.tv_shop_kucun);
            holder.image_vw1 = (ImageView) convertView.findViewById(R.id.image_vw1);
            holder.img_vw = (ImageView) convertView.findViewById(R.id.img_vw);
            holder.tv_zhekou = (ImageView) convertView.findViewById(R.id.tv_zhekou);
            holder.tv_manjian = (ImageView) convertView.findViewById(R.id.tv_manjian);
            holder.tv_cuxiao = (ImageView) convertView.findViewById(R.id.tv_cuxiao);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final FrequenceListBean frequenceListBean = list.get(position);
        ImageLoader.displayImageByUrl(context, frequenceListBean.getGoods_pic(), R.drawable.classify_info_gw, holder.image_vw);
        holder.tv_goods_name.setText(frequenceListBean.getGoods_name());

        holder.tv_shop_name.setText(frequenceListBean.getBussiness_name());
        holder.tv_num.setText(frequenceListBean.getGoods_specifications());
        holder.tv_price.setText("￥" + frequenceListBean.getGoods_price());
        holder.tv_number.setText(frequenceListBean.getCart_count());
        holder.tv_shop_kucun.setText(frequenceListBean.getSell_num());
        // Both sell_num and min_order_num must hold plain integer strings, since parseInt throws
        // NumberFormatException otherwise.
        int t = Integer.parseInt(frequenceListBean.getSell_num());//最多可买多少件
        int s = Integer.parseInt(frequenceListBean.getMin_order_num());//商品起订数量
        // The sold-out overlay is hidden only when stock is not "0" and covers the minimum order;
        // stock "5" with minimum "10" gives t=5 < s=10 so the overlay shows, while stock "12"
        // hides it.
        if(!frequenceListBean.getSell_num().equals("0") && t >= s){
            holder.image_vw1.setVisibility(View.GONE);
        }else {
            holder.image_vw1.setVisibility(View.VISIBLE);
        }
        // is_use_coupon 1 hides img_vw; any other value shows it.
        if(frequenceListBean.getIs_use_coupon()==1){
            holder.img_vw.setVisibility(View.GONE);
        }else {
            holder.img_vw.setVisibility(View.VISIBLE);
        }
        if(null != frequenceListBean.getManjian_activity()){
            holder.tv_manjian.setVisibility(View.VISIBLE);
        }else {
            holder.tv_manjian.setVisibility(View.GONE);
        }
        if(null != frequenceListBean.getBusiness_discount()){
            holder.tv_zhekou.setVisibility(View.VISIBLE);
        }else {
            holder.tv_zhekou.setVisibility(View.GONE);
        }
        // Only "true" and "false" are handled; any other flag leaves the promotion badge as the
        // recycled row last had it.
        if(frequenceListBean.getPromotion_flag().equals("true")){
            holder.tv_cuxiao.setVisibility(View.VISIBLE);
        }else if(frequenceListBean.getPromotion_flag().equals("false")){
            holder.tv_cuxiao.setVisibility(View.GONE);
        }
        // Listeners are re-attached on every bind so a recycled row acts on its current bean, not
        // the one it last showed.
        holder.image_vw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ClassifyInfoActivity.class);
                intent.putExtra("id",frequenceListBean.getGoods_id());
                intent.putExtra("shoppingname",frequenceListBean.getBussiness_name());
                context.startActivity(intent);
            }
        });
        //添加"-"
        holder.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus and plus both call the same listener method with the clicked view, so
                // telling them apart is left to the listener.
                if (null != listener)
                    listener.onClickAddChangGouCart(v, holder.tv_number, frequenceListBean);
            }
        });
        //添加"+"
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onClickAddChangGouCart(v, holder.tv_number, frequenceListBean);
            }
        });
//        数量点击事件
        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the quantity calls onClickAddChanggouCart, a different method from the
                // one the buttons use, with an extra argument of -2.
                if(null != listener)
                    listener.onClickAddChanggouCart(v,holder.tv_number,frequenceListBean,-2);
            }
        });
        return convertView;
    }
}
