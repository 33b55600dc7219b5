/*
 * Shows current seckill offers as a single vlayout item holding a horizontal RecyclerView, whose
 * rows are drawn by a SeckillAdapter. setData stores the list and forces a rebind, and the bind
 * then hands that list to the inner adapter. The inner adapter is created once, on the first bind,
 * and reused afterwards by every holder of this adapter.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.seckill.bean.CurrentSeckillBean;

public class HomeSeckillAdapter extends DelegateAdapter.Adapter<HomeSeckillAdapter.ViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<CurrentSeckillBean> data;
    /**
     * Null until the first onBindViewHolder, then kept for the lifetime of this outer adapter.
     */
    private SeckillAdapter adapter;

    public HomeSeckillAdapter(Context context, LayoutHelper layoutHelper) {

        mContext = context;
        mLayoutHelper = layoutHelper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setData(List<CurrentSeckillBean> data) {

        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        // Every position reports type 8, which is the only type onCreateViewHolder inflates
        // item_home_seckill for.
        return 8;
    }

    /**
     * Passed to the inner SeckillAdapter through its setOnClickSalesListener; this class uses it
     * for nothing else.
     */
    private SeckillAdapter.onClickSeckillListener listener;

    public void setListener(SeckillAdapter.onClickSeckillListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 8) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_seckill, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder != null) {
            // The inner adapter is built on the first bind only; a holder that does not show it yet
            // gets a layout manager and the adapter. Later binds hand the inner adapter the current
            // list; the click listener is handed over only at that first bind.
            if (adapter == null) {
                adapter = new SeckillAdapter(mContext);
                adapter.setData(data);
                adapter.setOnClickSalesListener(listener);

            } else {
                adapter.setData(data);
            }
            // Reference check: a holder already showing the shared adapter is left alone, so its
            // layout manager and horizontal scroll position survive the rebind.
            if (holder.mRecyclerView.getAdapter() != adapter) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.mRecyclerView.setLayoutManager(manager);
                holder.mRecyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row for any non-null list, even an empty one; a null list gives zero rows and hides
        // the section.
        return (data == null) ? 0 : 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);


            // The item_home_seckill layout must contain a RecyclerView with the item_sales_data
            // id, since this line casts that view to RecyclerView.
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_sales_data);
        }
    }
}
