/*
 * Supplies a one-row section for a vlayout DelegateAdapter that shows a ConvenientBanner of
 * WeiLunBoBean pages. The caller passes in the LayoutHelper, and onCreateLayoutHelper returns it
 * so the delegate knows how to place this section. setData stores the list and triggers a refresh,
 * and onBindViewHolder hands that list to the banner. A tapped page is looked up in the current
 * list and passed to the listener set through setOnItemClickAdsListener.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.home.bean.WeiLunBoBean;
import so.sao.android.ordergoods.home.listener.OnItemClickAdsListener;
import so.sao.android.ordergoods.view.NetworkImageHomeHolderView;

public class LinearCarouselAdpter extends DelegateAdapter.Adapter<LinearCarouselAdpter.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<WeiLunBoBean> data;
    /**
     * Shared by every holder. It is created on the first bind that has data, and it builds one
     * NetworkImageHomeHolderView for each banner page.
     */
    private CBViewHolderCreator holderCreator;
    /**
     * May stay null. Page taps are then ignored.
     */
    private OnItemClickAdsListener listener;

    public LinearCarouselAdpter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
    }

    public void setOnItemClickAdsListener(OnItemClickAdsListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference. Passing null makes every later bind return early, but the
     * single row still exists.
     */
    public void setData(List<WeiLunBoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the only case onCreateViewHolder handles. Any other value would leave the
        // holder null.
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        // Only type 0 inflates a view. For any other type the method returns null.
        switch (viewType) {
            case 0:
                holder = new ViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_home_carousel, parent, false));
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Nothing is bound until setData supplies a list. The holder stays unconfigured, so the next
        // bind that has data still runs the full setup.
        if (holder == null || data == null) {
            return;
        }

        // Each holder records whether its banner is configured. Pages, indicator, the 5000 ms
        // auto-turn and the click listener are set on the first bind with data of each holder.
        // Later binds hand the banner the current list.
        if (holderCreator == null) {
            holderCreator = new CBViewHolderCreator<NetworkImageHomeHolderView>() {
                @Override
                public NetworkImageHomeHolderView createHolder() {
                    return new NetworkImageHomeHolderView();
                }
            };
        }
        if (!holder.configured) {
            holder.configured = true;
            holder.mBanner.setPages(holderCreator, data)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(5000)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // Reads the adapter's data field when the tap happens, not the list
                            // from the bind. After setData, a tap at position 2 therefore returns
                            // element 2 of the new list.
                            WeiLunBoBean bean = data.get(position);
                            if (listener != null) {
                                listener.onItemClick(bean);
                            }
                        }
                    });
        } else {
            // Already set up, so only the pages are replaced. This lets a list from a later
            // setData appear, while the indicator, turning and click listener stay as first set.
            holder.mBanner.setPages(holderCreator, data);
        }

    }

    @Override
    public int getItemCount() {
        // One row holds the whole carousel, even before any data arrives.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConvenientBanner<WeiLunBoBean> mBanner;
        /**
         * False on a new holder and never reset. A recycled holder therefore skips the full setup.
         */
        private boolean configured;

        public ViewHolder(View itemView) {
            super(itemView);
            mBanner = (ConvenientBanner) itemView.findViewById(R.id.item_home_banner);
        }
    }
}
