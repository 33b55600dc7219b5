/*
 * Provides one shared dropdown list popup with a fixed 320-pixel height, built on the application
 * Context, whose rows come from whichever of three adapters was set last. The window passes itself
 * to each adapter as its DropdowmMenuPopupWindowI. It forwards item clicks and its dismissal to
 * the caller's listener. getInstance creates it once, then on each call sets its width to the
 * anchor's and loads a string list.
 */
package so.sao.android.ordergoods.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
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

public class DropdowmMenuPopupWindow1 extends PopupWindow implements DropdowmMenuPopupWindowI {

    /**
     * Single cached popup for the whole process, created lazily under the class lock.
     */
    private static DropdowmMenuPopupWindow1 popupWindow;
    private ListView listView;
    private DropdowmMenuPopupWindowI dropdowmMenuPopupWindowI;

    // 供应商选择
    public void setGysNameBeanListlist(List<GysNameBean> gysNameBeanListList) {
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
     * The context argument only reaches the constructor, which ignores it; the listener from an
     * earlier caller stays until it is replaced.
     */
    public static DropdowmMenuPopupWindow1 getInstance(Context context, View anchorView, List<String> list) {
        synchronized (DropdowmMenuPopupWindow1.class) {
            if (popupWindow == null) {
                popupWindow = new DropdowmMenuPopupWindow1(context);
            }
        }

        // Width follows the anchor on each call; an anchor that has not been laid out yet returns
        // 0 from getWidth().
        popupWindow.setWidth(anchorView.getWidth());

        popupWindow.setList(list);
        return popupWindow;
    }

    private DropdowmMenuPopupWindow1(Context context) {
        super(OrderApplication.getApplication());
        View inflate = View.inflate(OrderApplication.getApplication(), R.layout.popupwindow_dropdown_menu, null);
        listView = (ListView) inflate.findViewById(R.id.gr_reason_listview);
        setContentView(inflate);

        setWidth(100);
        // Height is fixed at 320 pixels, whatever the number of rows in the list.
        setHeight(320);

        setBackgroundDrawable(new BitmapDrawable());//设置点击外部，popupwindow消失

        //使可以取消 PopupWindow
        setOutsideTouchable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Forwards every close, including outside touches, to the caller's cancel() after the
        // window is hidden.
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
