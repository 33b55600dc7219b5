/*
 * Pager adapter that reuses RecyclerView holders from a shared pool to show full-cut promotion
 * pictures in an endlessly repeating cycle. setData refreshes the pager. A tap on a picture passes
 * its FullCutBean to the optional listener.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.RecyclablePagerAdapter;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.fullcut.bean.FullCutBean;
import so.sao.android.ordergoods.utils.ImageLoader;

public class FullCutPagerAdapter extends RecyclablePagerAdapter<HomeBaseFullCutAdapter.ViewHolder> {

    private Context mContext;
    private List<FullCutBean> data;

    private OnClickFullListener listener;
    private ViewPager viewPager;

    public FullCutPagerAdapter(Context context, RecyclerView.Adapter<HomeBaseFullCutAdapter.ViewHolder> adapter, RecyclerView.RecycledViewPool viewPool) {
        super(adapter, viewPool);
        mContext = context;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setData(List<FullCutBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickFullListener(OnClickFullListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Reports a huge page count once data is set so the pager can keep scrolling.
        // onBindViewHolder maps each page back to a real item by wrapping the position.
        return data == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(HomeBaseFullCutAdapter.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_pic);
        if (data != null && data.size() != 0) {
            // Wraps the virtual position onto the real list: with three items, position 7 gives 7
            // % 3 = 1, the second item. The size check above keeps an empty list from causing a
            // division by zero.
            final FullCutBean bean = data.get(position % data.size());
            ImageLoader.displayCircleImage(mContext, bean.getHead_pic(), imageView, 20, R.mipmap.home_youhuijihe_icon_placeholder);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击满减
                    if (listener != null) {
                        listener.onClickFull(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every page reports the same view type, so any pooled holder can serve any page.
        return -1;
    }

    public interface OnClickFullListener {
        void onClickFull(FullCutBean bean);
    }
}
