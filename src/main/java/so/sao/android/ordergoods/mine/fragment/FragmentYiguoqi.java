/*
 * Shows one coupon list, loaded once when the view is built, with status string "2" sent to the
 * server and the adapter built with mode 2. initView sends the request, then creates the adapter
 * and registers this fragment as its detail listener. A detail tap calls YHQDetailDialog, which
 * opens a full-width, centred dialog for that coupon. With no pull-to-refresh, the list loads only
 * in initView.
 */
package so.sao.android.ordergoods.mine.fragment;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.adapter.CouponCenterAdapter;
import so.sao.android.ordergoods.mine.bean.CouponBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;
import so.sao.android.ordergoods.view.YHQDetailDialog;

public class FragmentYiguoqi extends BaseFragment implements CouponCenterAdapter.YouhuiquanDetailListener {

    private ListView lv_yiguoqi;
    private List<CouponBean> list;
    private CouponCenterAdapter adapter;
    private ImageView iv_empty_view;
    private YHQDetailDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yiguoqi;
    }

    @Override
    public void initView(View view) {
        lv_yiguoqi = (ListView) view.findViewById(R.id.lv_yiguoqi);
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        // The empty-state image shows while the adapter holds no coupons.
        lv_yiguoqi.setEmptyView(iv_empty_view);
        list = new ArrayList<CouponBean>();
        getCouponListData();
        adapter = new CouponCenterAdapter(activity, list, 2);
        lv_yiguoqi.setAdapter(adapter);
        // Registering here routes the adapter's detail taps to YHQDetailDialog below.
        adapter.setYhqDetailListener(this);
    }

    private void getCouponListData() {
        showProgress(true, "");
        HttpResultListener<List<CouponBean>> listener = new HttpResultListener<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> youHuiQuanBeen) {
                showProgress(false, "");
                adapter.addData(youHuiQuanBeen);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                // A failure only hides the progress and shows the message; no retry is made.
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // The status string "2" matches the mode 2 passed to the adapter in initView; the sibling
        // fragments use "0" and "1" the same way.
        HttpUtils.getInstance().getCouponListData(new RequestSubsciber<List<CouponBean>>(listener), PreferenceUtils.getInstance().getAppToken(), "2");
    }

    @Override
    public void YHQDetailDialog(int subtype, String coupon_id) {
        dialog = new YHQDetailDialog(activity, subtype, coupon_id);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        wlp.width = display.getWidth();// 设置宽度
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }
}
