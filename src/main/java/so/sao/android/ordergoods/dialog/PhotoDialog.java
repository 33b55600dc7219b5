/*
 * Offers a camera or photo-library choice in a dialog and dismisses it before calling the matching
 * listener method. getInstance caches one dialog per Context in static fields, and these are
 * replaced only when a different Context is passed.
 */
package so.sao.android.ordergoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import so.sao.android.ordergoods.R;

/***
 * 图片弹出对话框
 */
public class PhotoDialog extends Dialog implements View.OnClickListener{
    private static PhotoDialog dialog;
    private static  Context activity;
    private TextView camera_textview;
    private TextView photo_textview;

    /**
     * Public, so direct construction also overwrites the static Context that getInstance compares,
     * without changing the cached dialog.
     */
    public PhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = context;
    }

    public static PhotoDialog getInstance(Context context){
        synchronized (PhotoDialog.class) {
            if(activity != context || dialog == null){
                dialog = new PhotoDialog(context,R.style.CustomDialogStyle);
            }
        }
        return dialog;
    }

    private OnClickDialogListener listener;
    public void setOnClickDialogListener(OnClickDialogListener listener){
        this.listener = listener;
    }

    /**
     * The content view is set on each show, which rebuilds the two text views and rebinds their
     * listeners.
     */
    public void showDialog(){
        Window window = getWindow();
        setContentView(R.layout.dialog_photo);
        camera_textview = (TextView) window.findViewById(R.id.camera_textview);
        photo_textview = (TextView) window.findViewById(R.id.photo_textview);

        camera_textview.setOnClickListener(this);
        photo_textview.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.camera_textview:
                // Without a listener, a click does nothing and the dialog stays open.
                if(listener != null){
                    dismiss();
                    listener.cameraClick();
                }
                break;
            case R.id.photo_textview :
                if(listener != null){
                    dismiss();
                    listener.photoClick();
                }
                break;
        }
    }

    public interface OnClickDialogListener{
        void cameraClick();
        void photoClick();
    }
}
