/*
 * Confirmation dialog with commit and cancel buttons that passes a caller-supplied position to a
 * listener. Callers set the position and the listener before the user taps commit; cancel only
 * dismisses the dialog.
 */
package so.sao.android.ordergoods.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import so.sao.android.ordergoods.R;

public class ConfirmDecepitDialog extends Dialog implements View.OnClickListener {
    private TextView tv_commit;
    private TextView tv_cancle;
    private OnClickConfrimDecepit listener;
    /**
     * Passed unchanged to the listener on commit; stays 0 if setPosition is never called.
     */
    private int position;

    public ConfirmDecepitDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        initView();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnClickPayCommitListener(OnClickConfrimDecepit listener) {
        this.listener = listener;
    }

    public void initView() {
        Window window = getWindow();
        setContentView(R.layout.confirm_decepit_dialog);
        tv_commit = (TextView) window.findViewById(R.id.tv_commit);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_commit.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_commit:
                // Commit does not dismiss the dialog. It only notifies the listener, and does
                // nothing when no listener is set.
                if (listener != null)
                    listener.onClickConfirm(position);
                break;
            default:
                break;
        }
    }

    public interface OnClickConfrimDecepit {
        void onClickConfirm(int position);
    }

}
