/*
 * Collects a payment password in a dialog and passes it, with an operation type and an optional
 * extra string, to an OnClickDialogLisenter. The layout is built in the constructor, so setExtra
 * can be called before or after showDialog. For type 82 the extra text is shown as balance
 * information.
 */
package so.sao.android.ordergoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.utils.CommonUtils;

public class PayDialog extends Dialog implements View.OnClickListener{

    private EditText password_edittext;
    private TextView gotopay_textview;
    private OnClickDialogLisenter lisenter;
    private TextView tv_banlance_info;
    private int type;//操作类型，82-账户余额支付（显示余额信息）
    /**
     * Returned unchanged in onClickPay; stays null unless setExtra is called.
     */
    private String extra=null;

    public PayDialog(Context context, int type) {
        super(context, R.style.CustomDialogStyle);
        this.type=type;
        initDialog();
    }

    public void setExtra(String extra) {
        this.extra = extra;
        // Only type 82 shows the text. Any other type hides the view, but extra is still stored
        // and passed to the listener.
        if(type==82){
            tv_banlance_info.setVisibility(View.VISIBLE);
            tv_banlance_info.setText(extra);
        }
        else {
            tv_banlance_info.setVisibility(View.GONE);
        }
    }

    public void setOnclickListener(OnClickDialogLisenter lisenter){
        this.lisenter = lisenter;
    }

    private void initDialog(){
        Window window = getWindow();
        setContentView(R.layout.dialog_pay);
        password_edittext = (EditText) window.findViewById(R.id.password_edittext);
        gotopay_textview = (TextView) window.findViewById(R.id.gotopay_textview);
        tv_banlance_info = (TextView) window.findViewById(R.id.tv_banlance_info);
        gotopay_textview.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    public void showDialog(){
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gotopay_textview:
                String password_edittext2 = password_edittext.getText().toString();
                // An empty password shows a toast and returns; the listener is not called and the
                // dialog stays open.
                if(TextUtils.isEmpty(password_edittext2)){
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_paydialog_mimaNoNull));
                    return;
                }
                if(lisenter != null){
                    // The dialog does not dismiss itself after passing on a non-empty password;
                    // closing it is left to the listener.
                    lisenter.onClickPay(password_edittext2,type,extra);
                }
                break;
        }
    }

    public interface OnClickDialogLisenter{
        void onClickPay(String password, int type, String extra);
    }
}
