/*
 * Draws a one-row section header for the home page, whose background image and "more" target
 * depend on the type given to the constructor. At bind time the type picks one of seven activity
 * classes and a matching background. A click on the more view passes that class to the registered
 * listener, which is left to act on it. Every header reports the same view type whatever its own
 * type, and that view type is the only one onCreateViewHolder inflates a layout for.
 */
package so.sao.android.ordergoods.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.discountpromotion.DiscountPrefectureActivity;
import so.sao.android.ordergoods.discountpromotion.PromotionMealActivity;
import so.sao.android.ordergoods.fullcut.FullCutListActivity;
import so.sao.android.ordergoods.grouppurchase.GroupPurchaseActivity;
import so.sao.android.ordergoods.home.ShangjiazhuanquMoreActivity;
import so.sao.android.ordergoods.home.YouHuiHeJiActivity;
import so.sao.android.ordergoods.seckill.SeckillActivity;

public class HomeTitleAdapter extends DelegateAdapter.Adapter<HomeTitleAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Expected to be one of the TYPE_HOME_ constants below; any other value gives a header with
     * its background unchanged and a more view that does nothing.
     */
    private int mType;
    /**
     * 今日推荐的更多列表
     */
    public static final int TYPE_HOME_BUSINESS = 0;

    /**
     * 促销套餐的更多列表
     */
    public static final int TYPE_HOME_SALE = 1;

    /**
     * 优惠专区
     */
    public static final int TYPE_HOME_DISCOUNT = 2;

    /**
     * 满减专区
     */
    public static final int TYPE_HOME_FULLCUT = 3;

    /**
     * 优惠合集
     */
    public static final int TYPE_HOME_COUPON = 4;

    /**
     * 团购
     */
    public static final int TYPE_HOME_GROUP_PURCHASE =5;

    /**
     * 秒杀
     */
    public static final int TYPE_HOME_SECKILL =6;

    public HomeTitleAdapter(Context context, LayoutHelper layoutHelper, int type) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mType = type;
    }

    /**
     * Read at click time, so it may be set after the header has been bound.
     */
    private OnClickHomeTitleListener listener;

    public void setOnClickHomeTitleListener(OnClickHomeTitleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int i) {
        // The same for every position and independent of mType; TYPE_HOME_DISCOUNT only serves
        // here as the view type id that onCreateViewHolder checks.
        return TYPE_HOME_DISCOUNT;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOME_DISCOUNT) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_title, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder != null) {
            // Chosen on each bind from mType and captured by the click listener below, which is
            // why it is final.
            final Class<?> cls;
            switch (mType) {
                case TYPE_HOME_SALE:
                    cls = PromotionMealActivity.class;
                    // The background is set on every bind, so a rebound holder always shows the
                    // image for this header's type.
                    holder.itemView.setBackgroundResource(R.mipmap.bg_home_title_sale);
                    break;
                case TYPE_HOME_DISCOUNT:
                    cls = DiscountPrefectureActivity.class;
                    holder.itemView.setBackgroundResource(R.mipmap.bg_home_title_discount);
                    break;
                case TYPE_HOME_FULLCUT:
                    cls = FullCutListActivity.class;
                    holder.itemView.setBackgroundResource(R.mipmap.bg_home_title_fullcut);
                    break;
                case TYPE_HOME_BUSINESS:
                    cls = ShangjiazhuanquMoreActivity.class;
                    holder.itemView.setBackgroundResource(R.mipmap.bg_home_title_new_bus);
                    break;
                case TYPE_HOME_COUPON:
                    cls = YouHuiHeJiActivity.class;
                    holder.itemView.setBackgroundResource(R.mipmap.bg_home_title_coupon);
                    break;
                case TYPE_HOME_GROUP_PURCHASE:
                    cls = GroupPurchaseActivity.class;
                    holder.itemView.setBackgroundResource(R.mipmap.bg_home_title_group_purchase);
                    break;
                case TYPE_HOME_SECKILL:
                    cls = SeckillActivity.class;
                    holder.itemView.setBackgroundResource(R.mipmap.bg_home_title_seckill);
                    break;
                // Unknown types leave cls null and keep whatever background the holder already
                // had.
                default:
                    cls = null;
                    break;
            }
            holder.mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks are needed: with no listener or no target class, a click does
                    // nothing. For example, mType 3 sends FullCutListActivity.class to
                    // onClickMore.
                    if (listener != null && cls != null)
                        listener.onClickMore(cls);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row, whatever the type and with no data behind it.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mMore;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only tv_more is made clickable; the row itself gets no click listener.
            mMore = (TextView) itemView.findViewById(R.id.tv_more);

        }
    }

    public interface OnClickHomeTitleListener {
        void onClickMore(Class<?> cls);
    }
}
