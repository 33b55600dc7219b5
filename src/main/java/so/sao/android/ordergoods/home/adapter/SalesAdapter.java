/*
 * A RecyclerView adapter that lists up to ten CuxiaoBean promotion items, each with a picture, a
 * name, a price and a struck-through raw price. The raw price is prefixed with the sales_pre_price
 * string. setData swaps in a new list and refreshes. Tapping a row passes that row's bean to the
 * OnClickSalesListener, if one is set.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.ViewHolder> {

    private Context mContext;
    private List<CuxiaoBean> data;
    private OnClickSalesListener listener;

    public SalesAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's reference. A null list gives zero rows.
     */
    public void setData(List<CuxiaoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickSalesListener(OnClickSalesListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        ViewHolder holder = new ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_sales, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Runs before the null check, so every bound row has its raw price struck through.
        viewHolder.mRawPrice.getPaint().setFlags(viewHolder.mRawPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (data != null) {
            // Final so the click callback can capture it. Each bind replaces the row's listener,
            // so a recycled row reports the bean it was last bound to.
            final CuxiaoBean bean = data.get(i);
            viewHolder.tv_goods_name.setText(bean.getGood_name());
            ImageLoader.displayImageByUrl(mContext, bean.getGood_pic(), R.mipmap.home_cuxiao_icon_placeholder ,viewHolder.mPic);

            viewHolder.mPrice.setText(bean.getGood_price());
            // The localized prefix is joined to the raw price, for example the prefix followed by
            // "12.5".
            String txt = CommonUtils.getCommonUtils().getResources(R.string.sales_pre_price);
            viewHolder.mRawPrice.setText(txt + bean.getGood_raw_price());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener is read at tap time, so one set after binding still gets the
                    // tap. A null listener ignores it.
                    if (listener != null)
                        listener.onClickSales(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at ten. A list of 15 shows 10, a list of 7 shows 7, and null shows 0.
        int count = data == null ? 0 : data.size();
        return count > 10 ? 10 : count; // 展示最多显示10条
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView mPic;
        private TextView tv_goods_name;
        private TextView mPrice, mRawPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            mPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mRawPrice = (TextView) itemView.findViewById(R.id.tv_raw_price);
        }
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnClickSalesListener {

        void onClickSales(CuxiaoBean bean);
    }

}
