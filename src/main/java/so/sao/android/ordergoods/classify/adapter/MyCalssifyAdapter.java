/*
 * Lists goods with picture, name, shop, specification, price, count, stock and unit, plus icons
 * for discount, full-reduction and promotion, and an overlay when stock is zero or below the
 * minimum order. Tapping the picture opens ClassifyInfoActivity for the good. The minus, plus and
 * count views pass the good and this row's count TextView to the listener, which does the cart
 * work. addData either appends, for loading more pages, or replaces, depending on the isRefresh
 * flag fixed at construction.
 */
package so.sao.android.ordergoods.classify.adapter;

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
import so.sao.android.ordergoods.classify.ClassifyInfoActivity;
import so.sao.android.ordergoods.classify.bean.GoodslistGoodsBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.utils.ImageLoader;

public class MyCalssifyAdapter extends BaseAdapter {
    private List<GoodslistGoodsBean> list;
    private Context context;
    /**
     * Fixed at construction: true makes addData replace the list, false makes it append.
     */
    private boolean isRefresh;
    private OnItemAddJianClickListener listener;

    public MyCalssifyAdapter(Context context, List<GoodslistGoodsBean> list, boolean isRefresh) {
        this.context = context;
        this.list = list;
        this.isRefresh = isRefresh;
    }

    public void setOnItemAddJian1ClickListener(OnItemAddJianClickListener listener) {
        this.listener = listener;
    }

    /**
     * For example, with 10 goods shown and 10 more arriving, isRefresh false gives 20 rows and
     * true gives 10. A null argument adds nothing but still empties the list when isRefresh is
     * true.
     */
    public void addData(List<GoodslistGoodsBean> _list) {
        if (_list == null) {
            _list = new ArrayList<>();
        }
        if (isRefresh) {
            list.clear();
        }
        list.addAll(_list);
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


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_info, null);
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
            holder.tv_manjian = (ImageView) convertView.findViewById(R.id.tv_manjian);
            holder.tv_cuxiao = (ImageView) convertView.findViewById(R.id.tv_cuxiao);
            holder.tvGoodUnit = (TextView) convertView.findViewById(R.id.tv_good_unit);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final GoodslistGoodsBean bean = list.get(position);

        // Loaded on every bind so a recycled row shows this good's picture rather than the
        // previous one.
        ImageLoader.displayImageByUrl(context, bean.getGood_pic(), R.drawable.classify_info_gw, holder.image_vw);

        holder.tv_goods_name.setText(bean.getGood_name());
        holder.tv_shop_name.setText(bean.getGood_bussiness_name());
        holder.tv_num.setText(bean.getGood_specifications());
        // The price string is shown as given after the currency sign, with no formatting.
        holder.tv_price.setText("￥" + bean.getGood_price());
        holder.tv_number.setText(bean.getGood_count());
        holder.tv_shop_kucun.setText(bean.getSell_num());
        // Stock and minimum order must both be integer strings; a null or non-numeric value throws
        // NumberFormatException while the row is being bound.
        int t = Integer.parseInt(bean.getSell_num());
        int s = Integer.parseInt(bean.getMin_order_num());

        // 库存为0或低于起订量时显示遮罩层
        if(!bean.getSell_num().equals("0") && t >= s){
            // For example, stock 5 with minimum 3 hides the overlay, while stock 2 with minimum 3,
            // or stock 0, shows it.
            holder.image_vw1.setVisibility(View.GONE);
        }else{
            holder.image_vw1.setVisibility(View.VISIBLE);
        }
        // good_unit is a format string that takes the good's unit as its argument.
        holder.tvGoodUnit.setText(context.getString(R.string.good_unit, bean.getGood_unit()));
        // Each icon is set in both directions so a recycled row never keeps a previous good's
        // icon.
        if (bean.getBusiness_discount() != null) {
            holder.tv_zhekou.setVisibility(View.VISIBLE);
        } else {
            holder.tv_zhekou.setVisibility(View.GONE);
        }
        if (bean.getManjian_activity() != null) {
            holder.tv_manjian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_manjian.setVisibility(View.GONE);
        }
        // Only the exact strings "true" and "false" change the promotion icon. Any other value
        // leaves it as it was, which on a recycled row is the previous good's state, and a null
        // flag throws.
        if (bean.getPromotion_flag().equals("true")) {
            holder.tv_cuxiao.setVisibility(View.VISIBLE);
        } else if (bean.getPromotion_flag().equals("false")) {
            holder.tv_cuxiao.setVisibility(View.GONE);
        }
        holder.image_vw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassifyInfoActivity.class);
                intent.putExtra("id", bean.getGood_id());
                intent.putExtra("shoppingname", bean.getGood_bussiness_name());
                context.startActivity(intent);
            }
        });
        // A final copy so the click handlers below can reach this row's count TextView.
        final MyViewHolder holder1 = holder;
        // Minus and plus call the same listener method with the same good and count view, and
        // differ only in the clicked view passed as v. Nothing happens if no listener is set.
        holder.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAddCart1(v, holder1.tv_number, bean);
                }
            }
        });
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAddCart1(v, holder1.tv_number, bean);
                }
            }
        });
        // Tapping the count itself calls a different listener method, with -2 as its last
        // argument.
        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAddClassifyFenleiCart(v, holder1.tv_number, bean, -2);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the views found once per inflated row and reused through the view's tag.
     */
    class MyViewHolder {
        private ImageView image_vw, img_vw, tv_zhekou, tv_manjian, tv_cuxiao, image_vw1;
        private TextView tv_goods_name, tv_jian, tv_number, tv_price, tvGoodUnit, tv_add, tv_shop_name, tv_num, tv_shop_kucun;

    }
}
