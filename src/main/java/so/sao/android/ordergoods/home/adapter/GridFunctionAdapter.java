/*
 * Feeds one vlayout section of the home page: each HomeBean becomes a cell with its icon and name,
 * and a tap is passed to the OnFunctionListener. Where the section sits comes from the
 * LayoutHelper given at construction, which DelegateAdapter reads through onCreateLayoutHelper.
 * setData has to run before any cell shows, and setOnFunctionListener before the first tap.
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
import so.sao.android.ordergoods.home.bean.HomeBean;

/**
 * 首页功能区：每格一个图标和名字，点击交给 OnFunctionListener
 */
public class GridFunctionAdapter extends DelegateAdapter.Adapter<GridFunctionAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HomeBean> data;
    private OnFunctionListener listener;

    public GridFunctionAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    public void setData(List<HomeBean> list) {
        // Keeps the caller's list itself; null gives no cells because getItemCount then returns 0.
        data = list;
        notifyDataSetChanged();
    }

    public void setOnFunctionListener(OnFunctionListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int i) {
        // Every cell of this adapter reports the same type, so all of them share one holder
        // layout.
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_function, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeBean bean = data.get(position);
        holder.mIcon.setImageResource(bean.icon);
        holder.mName.setText(bean.name);
        // Set again on each bind so a recycled cell reports its current bean; the click calls the
        // listener directly, so setOnFunctionListener has to have run first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickFunction(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIcon;
        private TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.iv_function_icon);
            mName = (TextView) itemView.findViewById(R.id.tv_function_name);
        }
    }

    public interface OnFunctionListener {
        void onClickFunction(HomeBean bean);
    }
}
