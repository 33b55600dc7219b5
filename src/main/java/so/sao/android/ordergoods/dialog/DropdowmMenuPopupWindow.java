/*
 * Provides one shared dropdown list popup, built on the application Context, whose rows come from
 * whichever of three adapters was set last. Each adapter is given this window as its
 * DropdowmMenuPopupWindowI. The window forwards item clicks and its own dismissal to a second
 * DropdowmMenuPopupWindowI that the caller sets. getInstance sizes the popup to the anchor and
 * loads a string list; callers may then swap the adapter and set the listener before showing it.
 */
package so.sao.android.ordergoods.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.application.OrderApplication;
import so.sao.android.ordergoods.dialog.biz.DropdowmMenuPopupWindowI;
import so.sao.android.ordergoods.mine.adapter.AddSupplierAdapter;
import so.sao.android.ordergoods.mine.bean.GysNameBean;
import so.sao.android.ordergoods.order.adapter.CancelOrderReasonAdapter;
import so.sao.android.ordergoods.order.adapter.ReturnGoodsReasonAdapter;
import so.sao.android.ordergoods.order.bean.MyOrderCancelTypeBean;

public class DropdowmMenuPopupWindow extends PopupWindow implements DropdowmMenuPopupWindowI {

    private static DropdowmMenuPopupWindow popupWindow;
    private ListView listView;
    /**
     * Caller's listener and the only receiver of forwarded clicks and dismissals; it is shared by
     * every user of the singleton.
     */
    private DropdowmMenuPopupWindowI dropdowmMenuPopupWindowI;

    // 供应商选择
    public void setGysNameBeanListlist(List<GysNameBean> gysNameBeanListList) {
        // Each setter replaces the whole adapter, so rows from an earlier setter are dropped.
        listView.setAdapter(new AddSupplierAdapter(gysNameBeanListList, this));
    }

    private ListView getListView(){
        return listView;
    }

    public void setList(List<String> returnlist){
        listView.setAdapter(new ReturnGoodsReasonAdapter(returnlist,this));
    }

    public void setCancelOrderList(List<MyOrderCancelTypeBean> list){
        listView.setAdapter(new CancelOrderReasonAdapter(list,this));
    }

    public void setDropdowmMenuPopupWindowI(DropdowmMenuPopupWindowI i){
        dropdowmMenuPopupWindowI=i;
    }

    /**
     * The popup is built once, on the application context, and the given Contexts are ignored. Each call
     * sets the width to the anchor's current width and replaces the adapter with a string list.
     * The listener from an earlier caller stays in place until it is set again.
     */
    public static DropdowmMenuPopupWindow getInstance(Context context, View anchorView, List<String> list) {
        synchronized (DropdowmMenuPopupWindow.class) {
            if (popupWindow == null) {
                popupWindow = new DropdowmMenuPopupWindow(context);
            }
        }

        popupWindow.setWidth(anchorView.getWidth());
        popupWindow.setList(list);
        return popupWindow;
    }

    /**
     * The context argument is unused; the window and its layout use the application Context, so
     * the cached popup keeps no reference to a passed Activity.
     */
    private DropdowmMenuPopupWindow(Context context) {
        super(OrderApplication.getApplication());
        View inflate = View.inflate(OrderApplication.getApplication(), R.layout.popupwindow_dropdown_menu, null);
        listView = (ListView) inflate.findViewById(R.id.gr_reason_listview);

        setContentView(inflate);

        // Placeholder width in pixels; getInstance replaces it with the anchor's width on every
        // call.
        setWidth(100);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new BitmapDrawable());//设置点击外部，popupwindow消失

        //使可以取消 PopupWindow
        setOutsideTouchable(true);
    }

    @Override
    public void dismiss() {
        // Runs on every close, including outside touches, so the listener's cancel() hears of each
        // dismissal after the window is hidden.
        super.dismiss();
        if(dropdowmMenuPopupWindowI!=null){
            dropdowmMenuPopupWindowI.cancel();
        }
    }

    @Override
    public void onItemClick(int position) {
        if(dropdowmMenuPopupWindowI!=null){
            dropdowmMenuPopupWindowI.onItemClick(position);
        }
    }

    @Override
    public void cancel() {

    }
}
