/*
 * Binds CuxiaoBean promotion items to a newer row layout in PromotionMealActivity. Each row shows
 * picture, name, seller, formatted stock, prefixed current price and struck-through original
 * price, plus one add-to-cart icon. The layout has no count view, so the add-to-cart callback gets
 * null in its place. Rows recycle a ViewHolder from the view tag, and handlers are rebound on
 * every call so they refer to the current bean. Tapping the picture opens CuXiaoInfoActivity with
 * the item's id and seller name.
 */
package so.sao.android.ordergoods.discountpromotion.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.discountpromotion.PromotionMealActivity;
import so.sao.android.ordergoods.discountpromotion.listener.OnItemAddcartClickListener;
import so.sao.android.ordergoods.home.CuXiaoInfoActivity;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class PromotionMealAdapterNew extends BaseAdapter {

    private PromotionMealActivity activity;
    private List<CuxiaoBean> list;

    private OnItemAddcartClickListener listener;

    public PromotionMealAdapterNew(PromotionMealActivity activity, List<CuxiaoBean> list) {
        this.activity = activity;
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
    public long getItemId(int i) {
        // The id is the row position.
        return i;
    }

    public void setData(List<CuxiaoBean> list) {
        // Keeps the caller's list reference, so the caller and the adapter share later changes to
        // it.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null listener turns add-to-cart taps into no-ops, because the handler checks for null.
     */
    public void setCallListener(OnItemAddcartClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the existing list and copies in the given elements, so it replaces rather than
     * appends; null empties the list, and this.list must already be non-null.
     */
    public void addData(List<CuxiaoBean> list) {
        list = list == null ? new ArrayList<CuxiaoBean>() : list;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_promotion_good_new, viewGroup, false);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.ivAddCart = (ImageView) view.findViewById(R.id.iv_add_cart);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvSource = (TextView) view.findViewById(R.id.tv_source);
            holder.tvStorageNum = (TextView) view.findViewById(R.id.tv_storage_num);
            holder.tvNowPrice = (TextView) view.findViewById(R.id.tv_now_price);
            holder.tvPrePrice = (TextView) view.findViewById(R.id.tv_pre_price);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CuxiaoBean bean = list.get(i);
        TextPaint paint = holder.tvPrePrice.getPaint();
        // setFlags replaces every paint flag with strike-through alone, which also drops
        // anti-aliasing, so the next line turns anti-aliasing back on.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
        ImageLoader.displayImageByUrl(activity, bean.getGood_pic(), holder.iv);

        holder.tvName.setText(bean.getGood_name());
        holder.tvSource.setText(bean.getGood_bussiness_name());
        // The stock text comes from the stock string resource, with sell_num parsed to an Integer;
        // a null or non-numeric value throws NumberFormatException.
        holder.tvStorageNum.setText(activity.getString(R.string.stock, Integer.valueOf(bean.getSell_num())));
        String nowPrice = CommonUtils.getCommonUtils().formatMoney(bean.getGood_price());
        String prePrice = CommonUtils.getCommonUtils().formatMoney(bean.getGood_raw_price());
        // Both prices are formatted by formatMoney and then placed into the same price_prefix
        // template.
        holder.tvNowPrice.setText(activity.getString(R.string.price_prefix, nowPrice));
        holder.tvPrePrice.setText(activity.getString(R.string.price_prefix, prePrice));

        holder.ivAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener receives null where the other adapters pass tv_num, because
                    // this layout has no count view.
                    listener.onClickAddCart(view, null, bean);
                }
            }
        });
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras match the older promotion adapter: "bpid" for the id and
                // "shoppingname" for the seller.
                Intent intent = new Intent(activity, CuXiaoInfoActivity.class);
                intent.putExtra("bpid", bean.getGood_id());
                intent.putExtra("shoppingname", bean.getGood_bussiness_name());
                activity.startActivity(intent);

            }
        });
        return view;
    }


    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        private ImageView iv, ivAddCart;
        private TextView tvName, tvSource, tvStorageNum, tvNowPrice, tvPrePrice;
    }
}
