/*
 * RecyclerView adapter that lists up to ten discounted goods. Each row shows a picture, a name,
 * the current price and a struck-through earlier price with a label from string resources in
 * front. setData swaps in a new list reference and refreshes. Item taps go to an optional
 * OnClickDiscountListener along with the tapped GoodsBean.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {
    private Context mContext;
    private List<GoodsBean> data;
    private OnClickDiscountListener listener;


    public DiscountAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear only after
     * another notify. Null is allowed and yields no rows.
     */
    public void setData(List<GoodsBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void setOnClickDiscountListener(OnClickDiscountListener lisenter) {
        this.listener = lisenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_discount, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Log.e("onBindViewHolder", "onBindViewHolder: " + position);
        // ORs the strike-through bit into the current paint flags, so repeating it on every bind
        // is harmless and keeps the other flags.
        holder.mRawPrice.getPaint().setFlags(holder.mRawPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (data != null) {
            final GoodsBean bean = data.get(position);
            holder.tv_goods_name.setText(bean.getGood_name());
            ImageLoader.displayImageByUrl(mContext, bean.getGood_pic(), R.mipmap.home_cuxiao_icon_placeholder, holder.mPic);
            holder.mPrice.setText(bean.getGood_price());
            // The label is read from resources on each bind and placed in front of the raw price
            // text.
            String txt = CommonUtils.getCommonUtils().getResources(R.string.discount_pre_price);
            holder.mRawPrice.setText(txt + bean.getRaw_good_price());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击item
                    if (listener != null) {
                        listener.onClickDiscount(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at ten: fourteen goods give 10 rows, three give 3, and a null list gives
        // 0, so binding never runs without data.
        int count = data == null ? 0 : data.size();
        return count > 10 ? 10 : count;
    }

    /**
     * Caches the four child views, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPic;
        private TextView tv_goods_name;
        private TextView mPrice;
        private TextView mRawPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            mPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mRawPrice = (TextView) itemView.findViewById(R.id.tv_raw_price);
        }
    }

    /**
     * Implemented by the host to react to a tapped discount item.
     */
    public interface OnClickDiscountListener {
        void onClickDiscount(GoodsBean bean);
    }
}
