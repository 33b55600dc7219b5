/*
 * Asks the user to confirm deleting a bank card. The caller stores the card with setCardNo and a
 * listener with setOnClickDialogListener, then calls showDialog. The confirm button passes the
 * stored BankcardBean to onClickDeleteCard, and the cancel button only dismisses. getInstance
 * caches one instance and reuses it while the same Context is passed in.
 */
package so.sao.android.ordergoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.bank.bean.BankcardBean;

/**
 * 删除银行卡Dialog
 */
public class DeleteBankcardDialog extends Dialog implements View.OnClickListener {

    private static DeleteBankcardDialog dialog;
    private static Context activity;

    private TextView suerdelete_textview;
    private TextView cancledelete_textview;

    private OnClickDialogListener listener;

    private BankcardBean bean;

    /**
     * This constructor is public, so a direct call builds a separate dialog, but it still replaces
     * the static Context that getInstance compares against.
     */
    public DeleteBankcardDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public static DeleteBankcardDialog getInstance(Context context) {
        synchronized (DeleteBankcardDialog.class) {
            // A first call, or a Context other than the last one stored, builds a new dialog.
            if (activity != context || dialog == null) {
                dialog = new DeleteBankcardDialog(context, R.style.CustomDialogStyle);
            }
        }
        return dialog;
    }

    /**
     * The stored card is handed back unchanged to the listener on confirm. It stays null if it was
     * never set.
     */
    public void setCardNo(BankcardBean cardNo) {
        this.bean = cardNo;
    }

    public void setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        Window window = getWindow();

        setContentView(R.layout.dialog_delete_bankcard);
        suerdelete_textview = (TextView) window.findViewById(R.id.delete_dialog_sure_textview);
        cancledelete_textview = (TextView) window.findViewById(R.id.delete_dialog_cancle_textview);
        suerdelete_textview.setOnClickListener(this);
        cancledelete_textview.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_dialog_sure_textview:
                // Confirm does not dismiss the dialog. With a null listener the tap does nothing.
                if (listener != null) {
                    listener.onClickDeleteCard(bean);
                }
                break;
            case R.id.delete_dialog_cancle_textview:
                dismiss();
                break;
        }
    }

    public interface OnClickDialogListener {
        void onClickDeleteCard(BankcardBean cardNo);//删除bankCard
    }

}
