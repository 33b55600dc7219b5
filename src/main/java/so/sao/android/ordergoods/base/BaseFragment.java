package so.sao.android.ordergoods.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import so.sao.android.ordergoods.utils.MtaUtil;

/**
 * Base tab/page fragment. It keeps its host BaseActivity in activity, inflates getLayoutId() and
 * hands the new view to initView. Progress goes through the host's dialog.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host screen, set in onAttach.
     */
    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MtaUtil.trackFragmentOnResume(activity, getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MtaUtil.trackFragmentOnPause(activity, getClass().getSimpleName());
    }

    public void showProgress(boolean show) {
        activity.showProgress(show);
    }

    public void showProgress(boolean show, String message) {
        activity.showProgress(show, message);
    }

    /**
     * Layout inflated in onCreateView.
     */
    public abstract int getLayoutId();

    /**
     * Binds the views of the layout just inflated; runs each time the view is made.
     */
    public abstract void initView(View view);
}
