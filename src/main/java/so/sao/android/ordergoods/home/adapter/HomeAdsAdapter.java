/*
 * Sub-adapter for a vlayout DelegateAdapter that shows one advertisement picture per WeiLunBoBean,
 * arranged by the LayoutHelper passed to the constructor. setData replaces the list and refreshes.
 * A tap forwards the bean to an optional OnItemClickAdsListener.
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
import so.sao.android.ordergoods.home.listener.OnItemClickAdsListener;
import so.sao.android.ordergoods.utils.ImageLoader;

public class HomeAdsAdapter extends DelegateAdapter.Adapter<HomeAdsAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<WeiLunBoBean> data;
    private OnItemClickAdsListener listener;


    public HomeAdsAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    public void setOnItemClickAdsListener(OnItemClickAdsListener lisenter) {
        this.listener = lisenter;
    }

    public void setData(List<WeiLunBoBean> list) {
        data = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses type 4, which onCreateViewHolder checks for. HomeBusinessAdpater uses 3,
        // so the two adapters' rows have different types.
        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller decides how this section is
        // arranged.
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 4) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_ads, parent, false));
        }

        // Any other type yields no holder, which is why onBindViewHolder checks for null.
        return null;
    }

    @Override
    public void onBindViewHolder(HomeAdsAdapter.ViewHolder holder, int position) {
        if (holder != null) {
            // There is no null check on data here because getItemCount reports zero for a null
            // list, so this line runs only when data is set.
            final WeiLunBoBean boBean = data.get(position);
            ImageLoader.displayImageByUrl(mContext, boBean.getPic(), R.mipmap.home_cuxiao_icon_placeholder, holder.mPic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(boBean);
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
     * Caches the picture view of one ad row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mPic;

        public ViewHolder(View itemView) {
            super(itemView);
            mPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }


}
