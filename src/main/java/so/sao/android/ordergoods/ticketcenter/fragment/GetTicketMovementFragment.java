/*
 * Fragment that loads one coupon list from the server into a MoveAdapter behind a list view with
 * an empty-state image. It requests the list when its view is built and again each time it is
 * shown after being hidden. The progress indicator is turned on before each request and off on
 * both success and failure. Failures show the exception message as a toast.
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
import so.sao.android.ordergoods.ticketcenter.TicketCenterActivity;
import so.sao.android.ordergoods.ticketcenter.adapter.MoveAdapter;
import so.sao.android.ordergoods.ticketcenter.bean.MovementBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

public class GetTicketMovementFragment extends BaseFragment{

    private ImageView iv_empty_view;
    private ListView list_vw;

    private MoveAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket;
    }

    @Override
    public void initView(View view) {
        list_vw = (ListView) view.findViewById(R.id.list_vw);
        iv_empty_view = (ImageView) view.findViewById(R.id.iv_empty_view);
        list_vw.setEmptyView(iv_empty_view);
        // The success callback reads the adapter field set just below, so the response has to
        // arrive after that assignment.
        getList();
        adapter = new MoveAdapter((TicketCenterActivity)activity,new ArrayList<MovementBean>());
        list_vw.setAdapter(adapter);
    }

    private void getList(){
        showProgress(true,"");
        HttpResultListener<List<MovementBean>> listener = new HttpResultListener<List<MovementBean>>() {
            @Override
            public void onSuccess(List<MovementBean> bean) {
                showProgress(false,"");
                // Swaps out the current rows rather than adding to them.
                adapter.addData(bean);
            }

            @Override
            public void onFail(Throwable e) {
                showProgress(false,"");
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // Sends the stored app token together with the fixed argument "1".
        HttpUtils.getInstance().getList(new RequestSubsciber<List<MovementBean>>(listener),
                PreferenceUtils.getInstance().getAppToken(),"1");
    }

    /**
     * Runs when the activity shows this fragment again, so returning to the tab refreshes the
     * list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            getList();
        }
    }
}
