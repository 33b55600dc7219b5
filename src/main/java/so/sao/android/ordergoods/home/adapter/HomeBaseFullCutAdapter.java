package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import so.sao.android.ordergoods.R;

/**
 * Base of the home full-cut section. Its ViewHolder is shared by the section cell and by the
 * pages of FullCutPagerAdapter, which asks this adapter for its page holders: any view type the
 * subclass does not handle gets one full-cut picture page.
 */
public abstract class HomeBaseFullCutAdapter extends DelegateAdapter.Adapter<HomeBaseFullCutAdapter.ViewHolder> {

    protected Context mContext;
    private LayoutHelper mLayoutHelper;

    public HomeBaseFullCutAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_full_page, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
