/*
 * Sub-adapter for a vlayout DelegateAdapter that shows a picture for each business entry. Each
 * picture is drawn with ImageLoader.displayCircleImage and a business placeholder image. The
 * caller supplies the LayoutHelper, and supplies the list through setData. A tap hands the tapped
 * WeiLunBoBean to an optional OnClickBusinessLisenter.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class HomeBusinessAdpater extends DelegateAdapter.Adapter<HomeBusinessAdpater.ViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<WeiLunBoBean> data;
    private OnClickBusinessLisenter lisenter;


    public HomeBusinessAdpater(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    public void setData(List<WeiLunBoBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the fixed type 3, and onCreateViewHolder inflates item_home_business only
        // for this value. HomeAdsAdapter uses 4.
        return 3;
    }

    public void setOnClickBusinessLisenter(OnClickBusinessLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_business, parent, false));
        }
        // Any other type produces no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds only when a holder exists, data is set and the position is inside the current
        // list. A position past the end leaves the row unchanged instead of throwing.
        if (holder != null && data != null && position < data.size()) {
            final WeiLunBoBean bean = data.get(position);
            ImageLoader.displayCircleImage(mContext, bean.getPic(), holder.mPic, 20, R.mipmap.bg_home_bussiness_0);
            // Set on each bind so the tap reports the bean shown now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lisenter != null) {
                        lisenter.onClickBusiness(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Static holder that caches the row's picture view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mPic;


        public ViewHolder(View itemView) {
            super(itemView);
            mPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }


    /**
     * Implemented by the host to handle a tapped business entry.
     */
    public interface OnClickBusinessLisenter {
        void onClickBusiness(WeiLunBoBean bean);
    }

}
