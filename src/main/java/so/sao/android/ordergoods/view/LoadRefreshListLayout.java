/*
 * A SwipeRefreshLayout that adds pull-up loading for a ListView child. dispatchTouchEvent records
 * where the finger went down and where it last moved. A load starts only when load more is
 * enabled, the list shows its last item, no load is running and the finger moved up by at least
 * the touch slop. When all of these hold, the layout marks itself loading and calls onLoad. The
 * check runs on finger up and again when scrolling settles to idle. The caller must call
 * setLoading(false) when its load ends, or no further load can start.
 */
package so.sao.android.ordergoods.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadRefreshListLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private static final String TAG = "LoadRefreshListLayout";

    /**
     * ListView
     */
    private ListView mListView;

    /**
     * 加载中
     */
    private boolean isLoading;
    /**
     * 是否启用加载更多
     */
    private boolean loadMore;
    /**
     * Listener
     */
    private OnLoadListener loadListener;

    /**
     * 按下时的y坐标
     */
    private float mDownY;


    /**
     * 滑动时最后的y坐标
     */
    private float mLastY;
    /**
     * 滑动的最小距离
     */
    private int mTouchSlop;

    public LoadRefreshListLayout(Context context) {
        this(context, null);
    }

    public LoadRefreshListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is the system's minimum move distance for a scroll, scaled for the
        // screen. isPullUp compares against it.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置OnLoadListener
     *
     * @param loadListener OnLoadListener
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The ListView is found on the first layout that has one as a direct child, and it is then
        // kept. Only direct children are searched, and the first match wins.
        if (null == mListView) {
            if (getChildCount() > 0) {
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = getChildAt(i);
                    if (view instanceof ListView) {
                        mListView = (ListView) view;
                        // This replaces any scroll listener set on the list elsewhere.
                        mListView.setOnScrollListener(this);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is checked. A fling that ends at the bottom can still start a load
        // after the finger has lifted, using the positions already stored.
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        if (canLoadMore()) {
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw y is in screen coordinates. Every event is still passed to super, so refresh and
        // list scrolling keep working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoadMore()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 加载更多
     */
    private void loadData() {
        // Loading is set before onLoad, so later finger-up or idle checks fail until the caller
        // clears it.
        if (null != loadListener) {
            // 设置状态
            setLoading(true);
            loadListener.onLoad();
        }
    }

    /**
     * @return 是否可以加载更多, 条件是启用了加载更多, 到了最底部, 不在加载中, 且为上拉操作
     */
    private boolean canLoadMore() {
        return loadMore && isBottom() && !isLoading && isPullUp();
    }

    /**
     * 判断是否到了最底部
     */
    public boolean isBottom() {
        if (null != mListView && null != mListView.getAdapter()) {
            Log.e(TAG, "getLastVisiblePosition: " + mListView.getLastVisiblePosition());
            Log.e(TAG, "getCount: " + mListView.getAdapter().getCount());
            // Counts as the bottom when the last item is visible, even partly. For example, a list
            // of 20 items is at the bottom when position 19 is visible.
            return mListView.getLastVisiblePosition() == (mListView.getAdapter().getCount() - 1);
        }

        return false;
    }

    /**
     * 是否是上拉操作
     */
    public boolean isPullUp() {
        // Screen y grows downward, so an upward move gives a positive value. For example, down at
        // 800 and last at 760 gives 40, which is a pull-up if the slop is at most 40.
        return (mDownY - mLastY) >= mTouchSlop;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        // Clearing loading also zeroes both positions, so the finished gesture's distance cannot
        // start another load on the next idle scroll.
        if (!isLoading) {
            mDownY = 0;
            mLastY = 0;
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }

}
