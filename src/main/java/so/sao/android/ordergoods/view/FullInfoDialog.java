/*
 * Shows a dialog with one text view that holds the description of the bean given to setData. The
 * view is looked up in the constructor, so setData can be called at any time after construction.
 */
package so.sao.android.ordergoods.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.fullcut.bean.FullInfoBean;

public class FullInfoDialog extends Dialog implements View.OnClickListener {

    private TextView  tv_full_shuoming;

    private FullInfoBean fullInfoBean;
    public FullInfoDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * Keeps the bean and shows its description. A null bean throws NullPointerException at the
     * getter call.
     */
    public void setData(FullInfoBean fullInfoBean){
       this.fullInfoBean = fullInfoBean ;
       tv_full_shuoming.setText(fullInfoBean.getDescp());
    }

    private void initView() {
        Window window = getWindow();
        setContentView(R.layout.dialog_full);
        tv_full_shuoming = (TextView) window.findViewById(R.id.tv_full_shuoming);
    }

    /**
     * Empty, and no view in this class is given this dialog as its click listener.
     */
    @Override
    public void onClick(View view) {

    }
}
