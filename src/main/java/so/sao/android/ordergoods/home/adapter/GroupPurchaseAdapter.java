/*
 * RecyclerView adapter that lists up to ten group-purchase goods. Each row shows a picture, a
 * name, the price and a struck-through earlier price behind a label from string resources. setData
 * sets a new list and refreshes all rows. A tap on a row hands its GroupPurchaseBean to the
 * listener registered through setOnClickSalesListener.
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
import so.sao.android.ordergoods.grouppurchase.bean.GroupPurchaseBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.ImageLoader;

public class GroupPurchaseAdapter extends RecyclerView.Adapter<GroupPurchaseAdapter.ViewHolder> {
    private Context mContext;
    private List<GroupPurchaseBean> data;
    /**
     * May stay null, in which case taps are ignored.
     */
    private onClickGroupPurchaseListener listener;


    public GroupPurchaseAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GroupPurchaseBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void setOnClickSalesListener(onClickGroupPurchaseListener lisenter) {
        this.listener = lisenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_purchase, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupPurchaseAdapter.ViewHolder holder, int position) {
        // Set before the data check and combined with the current flags. Rebinding therefore keeps
        // the strike-through and does not clear other paint flags.
        holder.mRawPrice.getPaint().setFlags(holder.mRawPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (data != null) {
            final GroupPurchaseBean bean = data.get(position);
            holder.tv_goods_name.setText(bean.getName());
            ImageLoader.displayImageByUrl(mContext, bean.getPic(), R.mipmap.home_cuxiao_icon_placeholder, holder.mPic);
            holder.mPrice.setText(bean.getPrice());
            String txt = CommonUtils.getCommonUtils().getResources(R.string.sales_pre_price);
            holder.mRawPrice.setText(txt + bean.getRaw_price());
            // Reassigned on every bind so a recycled row reports the bean it shows now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击item
                    if (listener != null) {
                        listener.onClickGroupPurchase(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // At most ten rows: twelve entries show ten, five show five, and a null list shows none,
        // so onBindViewHolder is never reached without data.
        int count = data == null ? 0 : data.size();
        return count > 10 ? 10 : count;
    }

    /**
     * Holds one row's child views, found once per inflated row.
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
     * Callback for a tapped group-purchase row.
     */
    public interface onClickGroupPurchaseListener {
        void onClickGroupPurchase(GroupPurchaseBean bean);
    }
}
