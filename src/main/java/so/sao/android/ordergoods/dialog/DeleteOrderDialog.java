/*
 * Shows a confirm dialog for one order and reports which of its two buttons was pressed, along
 * with the stored order id, to an OnClickDialogListener. getInstance keeps one cached dialog per
 * Context in static fields, and onDetachedFromWindow clears that cache so a later call builds a
 * new one. Callers set the order id and listener, then call showDialog; neither button dismisses
 * the dialog.
 */
package so.sao.android.ordergoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 删除订单弹出框
 */
public class DeleteOrderDialog extends Dialog implements View.OnClickListener{

    private static DeleteOrderDialog dialog;
    /**
     * Context the cached dialog was built for; getInstance compares it by reference, and it is
     * cleared on detach.
     */
    private static Context activity;
    private TextView cancel_textview;
    private TextView suerback_textview;
    private String orderid;
    /**
     * Only stored for callers through getIndex and setIndex; nothing in this class reads it.
     */
    private int index;
    private TextView reason_textView;
    private LinearLayout reason_layout;
    private ImageView tip_imageview;

    private DeleteOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static DeleteOrderDialog getInstance(Context context){
        synchronized (DeleteOrderDialog.class) {
            // A new dialog replaces the cached one when the cache is empty or a different Context
            // is passed; the same Context gets the same instance back.
            if(activity != context || dialog == null){
                dialog = new DeleteOrderDialog(context, R.style.CustomDialogStyle);
            }
        }
        return dialog;
    }

    public void setOrderid(String ord){
        orderid = ord;
    }

    private OnClickDialogListener listener;

    public void setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog(){
        Window window = getWindow();
        // The content view is set again on every show, so the view lookups and listener bindings
        // below are redone each time.
        setContentView(R.layout.dialog_cancel_order);
        suerback_textview = (TextView) window.findViewById(R.id.cancelorder_dialog_sureback_textview);
        cancel_textview = (TextView) window.findViewById(R.id.cancelorder_dialog_cancle_textview);
        reason_layout = (LinearLayout) findViewById(R.id.cd_resaon_layout);
        reason_textView = (TextView) findViewById(R.id.cd_reason_textview);
        tip_imageview = (ImageView) findViewById(R.id.cd_tip_imageview);

        suerback_textview.setOnClickListener(this);
        cancel_textview.setOnClickListener(this);
        cancel_textview.setText(CommonUtils.getCommonUtils().getString(R.string.txt_deleteOrder_queren));
        reason_textView.setText(CommonUtils.getCommonUtils().getString(R.string.txt_deleteOrder_shifouQueren));
        tip_imageview.setVisibility(View.GONE);
        reason_layout.setOnClickListener(null);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelorder_dialog_cancle_textview:
                if(listener != null){
                    // The cancel-id button reports true and the sureback-id button reports false;
                    // the listener has to close the dialog itself.
                    listener.onClickIsDelete(orderid,true);
                }
                break;
            case R.id.cancelorder_dialog_sureback_textview:
                if(listener != null){
                    listener.onClickIsDelete(orderid,false);
                }
                break;
        }
    }

    public interface OnClickDialogListener{
        void onClickIsDelete(String orderid,Boolean isCancel);
    }

    @Override
    public void cancel() {}

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (DeleteOrderDialog.class) {
            // Only the cached instance clears the statics, so an older dialog detaching does not
            // drop a newer cached one.
            if (dialog == this) {
                dialog = null;
                activity = null;
            }
        }
    }
}
