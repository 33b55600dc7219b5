/*
 * Binds a list of SearchBean to item_home_always_buy_list rows, caching each row's views in a
 * MyViewHolder kept in the view's tag so that recycled rows skip the lookups. getView fills the
 * texts and image and sets each badge's visibility from the bean's string flags. It then wires
 * clicks: the product image opens ClassifyInfoActivity, while the minus, plus and count views go
 * to an optional OnItemSearchClickListener. That listener receives the row's count TextView and
 * the bean. addData replaces the backing list's contents and redraws.
 */
package so.sao.android.ordergoods.search.adapter;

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
import so.sao.android.ordergoods.search.Bean.SearchBean;
import so.sao.android.ordergoods.search.listener.OnItemSearchClickListener;
import so.sao.android.ordergoods.utils.ImageLoader;

public class SearchListAdapter extends BaseAdapter {
    private Context context;
    private List<SearchBean> list;
    private OnItemSearchClickListener listener;

    /**
     * Keeps the caller's list by reference, not a copy. addData later clears and refills this same
     * object, so anyone else holding it sees the change.
     */
    public SearchListAdapter(Context context, List<SearchBean> list) {
        super();
        this.context = context;
        this.list = list;

    }

    public void setOnItemSearchClickListener(OnItemSearchClickListener listener) {
        this.listener = listener;
    }

    public void addData(List<SearchBean> list) {
        // Here `list` is the parameter, which shadows the field. A null argument becomes an empty
        // list, so addData(null) empties the adapter.
        list = list == null ? new ArrayList<>() : list;
        // Clearing first makes this a full replacement, not an append. Passing three beans always
        // leaves exactly three rows.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Reports no rows when the adapter was built with a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across addData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // Only a new row inflates the layout and looks up its views. A recycled row reuses the
        // holder stored in its tag.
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

        // The bean is final so that the anonymous click listeners below can capture this row's
        // item.
        final SearchBean bean = list.get(position);
        ImageLoader.displayImageByUrl(context, bean.getGood_pic(), R.drawable.classify_info_gw, holder.image_vw);
        holder.tv_goods_name.setText(bean.getGood_name());
        holder.tv_shop_name.setText(bean.getGood_bussiness_name());
        holder.tv_num.setText(bean.getGood_specifications());
        holder.tv_price.setText("￥" + bean.getGood_price());

        holder.tv_number.setText(bean.getGood_count());
        holder.tv_shop_kucun.setText(bean.getSell_num());

        // Both strings must hold plain integers. Integer.parseInt throws NumberFormatException on
        // null or non-numeric text, which breaks the row.
        int t = Integer.parseInt(bean.getSell_num());
        int s = Integer.parseInt(bean.getMin_order_num());
        // The image shows when stock is "0" or below the minimum order. With stock 5 and minimum
        // 10 it shows because 5 < 10. With stock 0 and minimum 0 only the "0" check shows it.
        if (bean.getSell_num().equals("0") || t < s) {
            holder.image_vw1.setVisibility(View.VISIBLE);

        } else {
            holder.image_vw1.setVisibility(View.GONE);

        }

        // is_use_coupon must be non-null here, because equals is called on it.
        if (bean.getIs_use_coupon().equals("1")) {
            holder.img_vw.setVisibility(View.GONE);
        } else {
            holder.img_vw.setVisibility(View.VISIBLE);
        }

        if (bean.getManjian_activity() != null) {
            holder.tv_manjian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_manjian.setVisibility(View.GONE);
        }
        if (bean.getBusiness_discount() != null) {
            holder.tv_zhekou.setVisibility(View.VISIBLE);
        } else {
            holder.tv_zhekou.setVisibility(View.GONE);
        }
        // Only "true" and "false" change the badge. Any other value keeps whatever visibility the
        // recycled view had from an earlier row.
        if (bean.getPromotion_flag().equals("true")) {
            holder.tv_cuxiao.setVisibility(View.VISIBLE);
        } else if (bean.getPromotion_flag().equals("false")) {
            holder.tv_cuxiao.setVisibility(View.GONE);
        }


        // Opens the product screen with the bean's id under "id" and its shop name under
        // "shoppingname".
        holder.image_vw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ClassifyInfoActivity.class);
                intent.putExtra("id", bean.getGood_id());
                intent.putExtra("shoppingname", bean.getGood_bussiness_name());
                context.startActivity(intent);
            }
        });

        // A final copy of the holder lets the listeners hand over this row's count view.
        final MyViewHolder holder1 = holder;
        // Minus and plus both call the same callback. The listener tells them apart by the clicked
        // view v, and it is only called when one has been set.
        holder.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSearchGouCart(v, holder1.tv_number, bean);
                }
            }
        });
        holder.tv_add.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSearchGouCart(v, holder1.tv_number, bean);
                }
            }
        });
        // A tap on the count calls the other callback, passing -2 as its int argument.
        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickSearchAddGouCart(view, holder1.tv_number, bean, -2);
                }
            }
        });
        return convertView;
    }

    class MyViewHolder {
        private ImageView image_vw, image_vw1, img_vw, tv_zhekou, tv_manjian, tv_cuxiao;
        private TextView tv_goods_name, tv_shop_name, tv_num, tv_price, tv_shop_kucun, tv_number;
        private TextView tv_jian, tv_add;
        private LinearLayout lin_out;

    }
}
