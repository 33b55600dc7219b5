/*
 * Shows up to six coupon collection entries, each with an image and a name, as one section of a
 * vlayout DelegateAdapter page. The caller supplies the LayoutHelper that places the items and
 * pushes the list through setData, which rebinds every row. A click on a row hands that row's bean
 * to the registered listener.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.YouhuijiheBean;
import so.sao.android.ordergoods.utils.ImageLoader;

/**
 * @describe 优惠合集
 */
public class HomeCouponAdapter extends DelegateAdapter.Adapter<HomeCouponAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<YouhuijiheBean> data;

    public HomeCouponAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    public void setData(List<YouhuijiheBean> list) {
        data = list;
        notifyDataSetChanged();
    }


    /**
     * Read when a row is clicked rather than when it is bound, so a listener set after binding
     * still receives clicks; with no listener set, clicks do nothing.
     */
    private OnClickCouponListener listener;

    public void setOnClickCouponListener(OnClickCouponListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so whoever builds this adapter decides
        // where its items are placed.
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is always below getItemCount, which never exceeds the list size, so this get
        // stays inside the list.
        YouhuijiheBean bean = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickCoupon(bean);
            }
        });
        ImageLoader.displayImageByUrl(mContext, bean.getHead_pic(), R.mipmap.home_youhuijihe_icon_placeholder, holder.mPic);
        holder.mName.setText(bean.getName());
    }


    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            // Caps the section at six entries: a list of 9 gives 6, a list of 4 gives 4, and an
            // empty list gives 0, which hides the section.
            return data.size() > 6 ? 6 : data.size();
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPic;
        private TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            mPic = (ImageView) itemView.findViewById(R.id.iv_coupon_pic);
            mName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
        }
    }

    public interface OnClickCouponListener {
        void onClickCoupon(YouhuijiheBean bean);
    }
}
