/*
 * Binds a list of ClassifyInfoBean goods to the rows of a BaseAdapter. Each row's child views are
 * cached in a holder stored in the view's tag, so recycled rows skip the lookups. The list passed
 * to the constructor is kept by reference. addData refills that same list and calls
 * notifyDataSetChanged, which makes getView rebind the visible rows. Each row shows the goods
 * picture, name, shop, spec, price, cart count and stock, and shows or hides its marker icons. A
 * tap on the row opens ClassifyInfoActivity, and taps on its minus, plus and number views go to
 * the OnItemAddJianClickListener if one is set.
 */
package so.sao.android.ordergoods.classify.adapter;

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
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.utils.ImageLoader;

public class MyCalssifyInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list, held by reference. addData clears and refills this object rather than
     * replacing the field, so it must be non-null when addData runs.
     */
    private List<ClassifyInfoBean> list;
    /**
     * Optional. While null, taps on the minus, plus and number views do nothing.
     */
    private OnItemAddJianClickListener listener;

    public MyCalssifyInfoAdapter(Context mContext, List<ClassifyInfoBean> mList) {
        this.context = mContext;
        this.list = mList;
    }

    public void setOnItemAddJianClickListener(OnItemAddJianClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument is treated as an empty list, so it clears every row. The items are copied
     * into the existing list object, so the reference shared with the caller stays the same.
     */
    public void addData(List<ClassifyInfoBean> mList) {
        List<ClassifyInfoBean> mList1;
        if (mList == null) {
            mList1 = new ArrayList<>();
        } else
            mList1 = mList;
        list.clear();
        list.addAll(mList1);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id is not tied to one item across addData calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder ;
        // Only a freshly inflated row looks up its children. Recycled rows take the holder back
        // from the tag, which saves repeated findViewById calls while scrolling.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_classify_info, null);
            holder = new MyViewHolder();
            holder.image_vw = (ImageView) view.findViewById(R.id.image_vw);
            holder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            holder.tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.lin_out = (LinearLayout) view.findViewById(R.id.lin_out);
            holder.tv_jian = (TextView) view.findViewById(R.id.tv_jian);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.tv_add = (TextView) view.findViewById(R.id.tv_add);
            holder.tv_shop_kucun = (TextView) view.findViewById(R.id.tv_shop_kucun);
            holder.image_vw1 = (ImageView) view.findViewById(R.id.image_vw1);
            holder.tv_manjian = (ImageView) view.findViewById(R.id.tv_manjian);
            holder.tv_zhekou = (ImageView) view.findViewById(R.id.tv_zhekou);
            holder.tv_cuxiao = (ImageView) view.findViewById(R.id.tv_cuxiao);
            holder.tvGoodUnit = view.findViewById(R.id.tv_good_unit);
            // rootView and lin_out are looked up from the same id, and the row click handler is
            // attached through rootView.
            holder.rootView = view.findViewById(R.id.lin_out);

            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        // Row fields are rewritten on every bind because a recycled row still shows the previous
        // item's values.
        final ClassifyInfoBean bean = list.get(i);

        //显示图片
        ImageLoader.displayImageByUrl(context, bean.getGoods_pic(), R.drawable.classify_info_gw, holder.image_vw);
        holder.tv_goods_name.setText(bean.getGoods_name());
        holder.tv_shop_name.setText(bean.getGoods_bussiness_name());
        holder.tv_num.setText(bean.getGoods_specifications());
        // The price text is the currency sign followed by the raw string, so 12.50 shows as
        // ￥12.50.
        holder.tv_price.setText("￥" + bean.getGoods_price());
        // cart_count and sell_num are Strings, so setText treats them as text rather than as
        // resource ids.
        holder.tv_number.setText(bean.getCart_count());
        holder.tv_shop_kucun.setText(bean.getSell_num());

        // Both values must be decimal integer strings, or parseInt throws NumberFormatException.
        // Example: sell_num 3 with min_order_num 5 gives 3 < 5, so image_vw1 is shown; sell_num 8
        // with 5 hides it.
        int t = Integer.parseInt(bean.getSell_num());
        int s = Integer.parseInt(bean.getMin_order_num());
        if (bean.getSell_num().equals("0") || t < s) {
            holder.image_vw1.setVisibility(View.VISIBLE);
        } else {
            holder.image_vw1.setVisibility(View.GONE);
        }

        //商品单位
        holder.tvGoodUnit.setText(context.getString(R.string.good_unit, bean.getGoods_unit()));

        // Only presence matters: any non-null discount object shows the icon, whatever it
        // contains.
        if (bean.getBusiness_discount() != null) {//店铺折扣
            holder.tv_zhekou.setVisibility(View.VISIBLE);
        } else {
            holder.tv_zhekou.setVisibility(View.GONE);
        }

        if (bean.getManjian_activity() != null) {//满减优惠
            holder.tv_manjian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_manjian.setVisibility(View.GONE);
        }

        // The flag is compared as the literal strings true and false, so it must be non-null here.
        if (bean.getPromotion_flag().equals("true")) {//促销利
            holder.tv_cuxiao.setVisibility(View.VISIBLE);
        } else if (bean.getPromotion_flag().equals("false")) {
            holder.tv_cuxiao.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so that the captured bean matches the item now shown
        // in this recycled row.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ClassifyInfoActivity.class);
                // The detail screen receives the goods id under the id key and the seller name
                // under shoppingname.
                intent.putExtra("id", bean.getGoods_id());
                intent.putExtra("shoppingname", bean.getGoods_bussiness_name());
                context.startActivity(intent);
            }
        });

        // Final copy of the holder, so the anonymous listeners can capture it and pass tv_number
        // on.
        final MyViewHolder holder1 = holder ;
        //减
        holder.tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus and plus pass the same arguments except for the clicked view v, so v is
                // the only thing that tells them apart.
                if (listener != null){
                    listener.onClickAddCart(v, holder1.tv_number, bean);
                }
            }
        });

        //加
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClickAddCart(v, holder1.tv_number, bean);
                }
            }
        });

        //number
        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The number view uses the other callback, with a fixed -2 as its last
                    // argument.
                    listener.onClickAddClassifyCart(v, holder1.tv_number, bean, -2);
                }
            }
        });

        return view;
    }

    /**
     * One instance per inflated row, kept in that row's tag between binds.
     */
    class MyViewHolder {
        private View rootView;
        private ImageView image_vw;
        private ImageView img_vw;
        private TextView tv_goods_name;
        private TextView tv_shop_name;
        private TextView tv_price;
        private TextView tv_num;
        private LinearLayout lin_out;
        private TextView tv_jian;
        private TextView tv_number;
        private TextView tv_add;
        private TextView tv_shop_kucun;
        private ImageView image_vw1;
        private ImageView tv_manjian;
        private ImageView tv_zhekou;
        private ImageView tv_cuxiao;
        private TextView tvGoodUnit;
    }

}
