/*
 * A RecyclerView adapter that lists up to ten CurrentSeckillBean entries. Each shows the bean's
 * public name, pic, price and raw_price fields, with the raw price struck through and prefixed by
 * the sales_pre_price string. setData swaps in a new list and refreshes. A row tap only signals
 * the onClickSeckillListener and does not say which row was tapped.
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
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class SeckillAdapter extends RecyclerView.Adapter<SeckillAdapter.ViewHolder> {

    private Context mContext;
    private List<CurrentSeckillBean> data;
    private onClickSeckillListener listener;

    public SeckillAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CurrentSeckillBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the listener for row taps. It may be null.
     */
    public void setOnClickSalesListener(onClickSeckillListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        ViewHolder holder = new ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_seckill, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Runs before the null check, so every bound row has its raw price struck through, even
        // when no data is shown.
        viewHolder.mRawPrice.getPaint().setFlags(viewHolder.mRawPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (data != null) {
            // Not final, because the click callback below does not use it.
            CurrentSeckillBean bean = data.get(i);
            viewHolder.tv_goods_name.setText(bean.name);
            ImageLoader.displayImageByUrl(mContext, bean.pic, R.mipmap.home_cuxiao_icon_placeholder ,viewHolder.mPic);

            viewHolder.mPrice.setText(bean.price);
            String txt = CommonUtils.getCommonUtils().getResources(R.string.sales_pre_price);
            // The localized prefix is joined to raw_price, for example the prefix followed by
            // "9.9".
            viewHolder.mRawPrice.setText(txt + bean.raw_price);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The callback takes no arguments, so every row reports the same event. The
                    // listener is read at tap time.
                    if (listener != null)
                        listener.onClickSeckill();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = data == null ? 0 : data.size();
        // Caps the count at ten. A list of 12 shows 10, a list of 3 shows 3, and null shows 0.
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

    public interface onClickSeckillListener {

        void onClickSeckill();

    }
}
