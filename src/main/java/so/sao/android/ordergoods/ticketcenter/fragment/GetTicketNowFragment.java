/*
 * Fragment that lists claimable coupons through a NowAdapter and claims one when its claim view is
 * tapped. It loads the list when its view is built and whenever it is shown again. A claim request
 * with status 0 reloads the list, so the claimed coupon's row is redrawn with its new state. Other
 * statuses show the server's message. The fragment registers itself as the adapter's click
 * listener, which makes it the only path from a row tap to a claim.
 */
package so.sao.android.ordergoods.ticketcenter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.base.BaseFragment;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.http.Result;
import so.sao.android.ordergoods.ticketcenter.TicketCenterActivity;
import so.sao.android.ordergoods.ticketcenter.adapter.NowAdapter;
import so.sao.android.ordergoods.ticketcenter.bean.GetNowTicketBean;
import so.sao.android.ordergoods.ticketcenter.listener.OnItemGetTicketClickListener;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class GetTicketNowFragment extends BaseFragment implements OnItemGetTicketClickListener {

    private ListView list_vw;
    private ImageView iv_empty_view;

    private NowAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_now;
    }

    @Override
    public void initView(View view) {
        list_vw = (ListView) view.findViewById(R.id.list_vw);
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        list_vw.setEmptyView(iv_empty_view);
        // The success callback uses the adapter assigned below, so the response has to arrive
        // after that assignment.
        getNewCouponList();
        adapter = new NowAdapter((TicketCenterActivity) activity, new ArrayList<GetNowTicketBean>());
        list_vw.setAdapter(adapter);
        // Row taps come back to onClickGetCart.
        adapter.setOnItemGetTicketClickListener(this);

    }


    private void getNewCouponList() {
        showProgress(true, "");
        HttpResultListener<List<GetNowTicketBean>> listener = new HttpResultListener<List<GetNowTicketBean>>() {
            @Override
            public void onSuccess(List<GetNowTicketBean> bean) {
                showProgress(false, "");
                // Swaps out the rows for the new result.
                adapter.addData(bean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        HttpUtils.getInstance().getNewCouponList(new RequestSubsciber<List<GetNowTicketBean>>(listener),
                PreferenceUtils.getInstance().getAppToken());
    }

    /**
     * Claims the coupon with the given cpid using the stored app token.
     */
    public void getGainCoupon(String cpid) {
        showProgress(true, "");
        HttpResultListener<Result> listener = new HttpResultListener<Result>() {
            @Override
            public void onSuccess(Result bean) {
                showProgress(false, "");
                // Status 0 is the only success case here. The list is fetched again, so flags such
                // as is_send are redrawn from server data.
                if (bean.getStatus() == 0) {
                    getNewCouponList();
                    CommonUtils.getCommonUtils().showCenterToast("领取成功");
                } else {
                    // Any other status shows the server's message and leaves the list untouched.
                    CommonUtils.getCommonUtils().showCenterToast(bean.getMsg());
                }
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false, "");
                CommonUtils.getCommonUtils().showCenterToast(e.getMessage());

            }
        };
        HttpUtils.getInstance().getGainCoupon(new RequestSubsciber<Result>(listener),
                PreferenceUtils.getInstance().getAppToken(), cpid);
    }

    /**
     * Refreshes whenever the activity shows this tab again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getNewCouponList();

        }
    }


    /**
     * Acts by the clicked view's id; only the claim view starts a request. The adapter attaches
     * the click handler only to that view.
     */
    @Override
    public void onClickGetCart(View v, String id) {
        switch (v.getId()) {
            case R.id.tv_quan_ling:
                getGainCoupon(id);
                break;
        }

    }
}
