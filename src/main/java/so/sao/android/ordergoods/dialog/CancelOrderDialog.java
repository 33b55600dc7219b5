/*
 * Asks the user to confirm cancelling an order and to pick a cancel reason from a list loaded from
 * the server. Tapping the reason row opens a dropdown popup, which is created once per dialog
 * instance and refilled by a new getordercanceltype request each time it opens. Picking an entry
 * stores its type in cancel_type. The cancel button passes orderid and cancel_type to
 * OnClickDialogListener only after a type is chosen, and the keep-order button passes orderid
 * alone; neither button closes the dialog itself. Callers set the order id and the listener on the
 * instance from getInstance before calling showDialog.
 */
package so.sao.android.ordergoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.dialog.biz.DropdowmMenuPopupWindowI;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.order.bean.MyOrderCancelTypeBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 订单取消提示Dialog
 */
public class CancelOrderDialog extends Dialog implements View.OnClickListener, DropdowmMenuPopupWindowI {

    private static CancelOrderDialog dialog;
    private static Context activity;

    private TextView suerback_textview;
    private TextView cancel_textview;

    private String orderid;
    private OnClickDialogListener listener;
    private LinearLayout reason_layout;
    /**
     * Reasons from the last successful request. onItemClick indexes into this list, so it must
     * match what the popup displays.
     */
    private List<MyOrderCancelTypeBean> resaonlist;
    private TextView reason_textView;
    /**
     * Created on the first tap of the reason row and reused afterwards.
     */
    private DropdowmMenuPopupWindow1 reason_popwpWindow;
    /**
     * Empty until a reason is picked, and while empty it blocks the cancel button. showDialog does
     * not reset it, so a reused instance keeps the last chosen type.
     */
    private String cancel_type = "";
    private int index;

    private CancelOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static CancelOrderDialog getInstance(Context context) {
        synchronized (CancelOrderDialog.class) {
            // The same Context reuses the cached dialog. A first call or a different Context
            // builds a new one.
            if (activity != context || dialog == null) {
                dialog = new CancelOrderDialog(context, R.style.CustomDialogStyle);
            }
        }
        return dialog;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        Window window = getWindow();

        setContentView(R.layout.dialog_cancel_order1);
        suerback_textview = (TextView) window.findViewById(R.id.cancelorder_dialog_sureback_textview);
        cancel_textview = (TextView) window.findViewById(R.id.cancelorder_dialog_cancle_textview);
        reason_layout = (LinearLayout) findViewById(R.id.cd_resaon_layout);
        reason_textView = (TextView) findViewById(R.id.cd_reason_textview);
        suerback_textview.setOnClickListener(this);
        cancel_textview.setOnClickListener(this);
        reason_layout.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelorder_dialog_sureback_textview:
                if (listener != null) {
                    // The dialog stays open here. Whether to dismiss it is up to the listener.
                    listener.onClickSureBack(orderid);
                }
                break;
            case R.id.cancelorder_dialog_cancle_textview:
                // Example: before any reason is tapped, cancel_type is "", so a toast asks for a
                // reason and no callback is made.
                if (cancel_type.equals("")) {
                    CommonUtils.getCommonUtils().showTost("请选择取消原因");
                } else {
                    listener.onClickSureCancel(orderid, cancel_type);
                }
                break;
            case R.id.cd_resaon_layout:
                Log.e("feifei", "resaon : click ");
                showReturnGoodsReason();
                break;
        }
    }

    //选择取消原因
    private void showReturnGoodsReason() {
        if (reason_popwpWindow == null) {
            resaonlist = new ArrayList<>();
            // The popup starts with an empty list and is filled only when the request below
            // succeeds, so it can open empty until the response arrives.
            reason_popwpWindow = DropdowmMenuPopupWindow1.getInstance(activity, reason_layout, new ArrayList<>());
            reason_popwpWindow.setDropdowmMenuPopupWindowI(this);
        }
        // The reasons are fetched on every open, replacing the list the popup shows.
        getCancelType();
        reason_popwpWindow.showAsDropDown(reason_layout);
    }

    @Override
    public void onItemClick(int resaon) {
        // resaon is the tapped index. resaonlist and the popup were given the same list in
        // onSuccess, so the index selects the entry the user saw.
        reason_textView.setText(resaonlist.get(resaon).getName());
        reason_popwpWindow.dismiss();
        cancel_type = resaonlist.get(resaon).getType();
    }

    @Override
    public void cancel() {

    }

    //获取取消原因类型
    private void getCancelType() {
        HttpResultListener<List<MyOrderCancelTypeBean>> listener = new HttpResultListener<List<MyOrderCancelTypeBean>>() {
            @Override
            public void onSuccess(List<MyOrderCancelTypeBean> myOrderCancelTypeBeen) {
                // The stored list and the popup's list are replaced together so their indices stay
                // aligned.
                resaonlist = myOrderCancelTypeBeen;
                reason_popwpWindow.setCancelOrderList(resaonlist);
            }

            @Override
            public void onFail(Throwable e) {
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };
        // This request authenticates with the app token.
        HttpUtils.getInstance().getordercanceltype(new RequestSubsciber<List<MyOrderCancelTypeBean>>(listener), PreferenceUtils.getInstance().getAppToken());
    }


    /**
     * Implemented by the screen that shows the dialog. Both calls receive the order id set through
     * setOrderid.
     */
    public interface OnClickDialogListener {
        void onClickSureBack(String orderId);

        void onClickSureCancel(String orderId,String cancel_type);
    }

}
