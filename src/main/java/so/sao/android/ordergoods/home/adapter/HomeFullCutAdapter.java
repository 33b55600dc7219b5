/*
 * Shows full-cut offers as one vlayout item holding a ViewPager whose pages come from a
 * FullCutPagerAdapter, built from the list given to setData. A RecycledViewPool is taken at
 * construction and handed to each pager adapter together with this adapter itself.
 * CustomTransformer shrinks pages as they move away from the centre.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;

public class HomeFullCutAdapter extends HomeBaseFullCutAdapter {
    private FullCutPagerAdapter pagerAdapter;
    private List<FullCutBean> data;
    /**
     * Supplied by the caller and passed to each new FullCutPagerAdapter; this class only holds it.
     */
    private RecyclerView.RecycledViewPool mPool;

    public HomeFullCutAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool pool) {
        super(context, layoutHelper);
        mPool = pool;
    }

    public void setData(List<FullCutBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    private FullCutPagerAdapter.OnClickFullListener listener;

    public void setOnClickFullListener(FullCutPagerAdapter.OnClickFullListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One item for any non-null list, even an empty one; zero when the list is null.
        return (data == null) ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 7 is the type getItemViewType reports for every position; any other type falls back
        // to the parent class.
        if (viewType == 7) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_full, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only holders whose root view is a RelativeLayout get a pager; others are left unbound.
        // Each bind builds a fresh FullCutPagerAdapter and replaces the one kept in pagerAdapter.
        if (holder.itemView instanceof RelativeLayout) {
            ViewPager pager = (ViewPager) holder.itemView.findViewById(R.id.view_pager);
            pager.setPageTransformer(false, new CustomTransformer());
            // Keeps up to three pages retained on each side of the current one.
            pager.setOffscreenPageLimit(3);
            // The negative margin draws neighbouring pages 50 pixels closer, so their edges
            // overlap the current page.
            pager.setPageMargin(-50);
            pagerAdapter = new FullCutPagerAdapter(mContext, this, mPool);
            pagerAdapter.setViewPager(pager);
            pagerAdapter.setData(data);
            pagerAdapter.setOnClickFullListener(listener);
            pager.setAdapter(pagerAdapter);
        }

    }

    @Override
    public int getItemViewType(int i) {
        return 7;
    }

    static class CustomTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            // A page more than one full width off to either side stays at MIN_SCALE.
            if (position < -1) {
                page.setScaleY(MIN_SCALE);
                page.setScaleX(MIN_SCALE);
            } else if (position <= 1) {
                // Scale falls linearly with distance but never below MIN_SCALE: position 0 gives
                // 1.0, 0.1 gives 0.9, and 0.5 gives max(0.85, 0.5) = 0.85.
                float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
                page.setScaleY(scale);
                page.setScaleX(scale);
            } else {
                page.setScaleY(MIN_SCALE);
                page.setScaleX(MIN_SCALE);
            }
        }

    }
}
