/*
 * Quantity editor for a FrequenceListBean. The plus and minus buttons and the typed text share one
 * count, and confirm passes it to OnItemAddJianClickListener.onClickAddChanggouCart once it meets
 * the minimum order number and the bean's sell number is not below that minimum. setData seeds
 * min, count and sell by parsing the bean's string values and shows count in the field. The text
 * watcher reparses the field on every change, so typed input and button steps stay in step.
 */
package so.sao.android.ordergoods.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.home.bean.FrequenceListBean;
import so.sao.android.ordergoods.utils.CommonUtils;

public class EditNumChanggouDialog extends Dialog implements View.OnClickListener {
    private TextView tv_jian;
    private EditText et_num;
    private TextView tv_add;
    private TextView tv_cancel;
    private TextView tv_confirm;
    /**
     * Quantity shared by the watcher and the buttons; whichever wrote the field last determines
     * it.
     */
    private int count;
    private FrequenceListBean frequenceListBean;
    private OnItemAddJianClickListener listener;
    /**
     * Minimum order quantity parsed in setData; it sets both the step up from 0 and the step down
     * to 0.
     */
    private int min;
    private int sell;

    public EditNumChanggouDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    public void setData(FrequenceListBean frequenceListBean) {
        this.frequenceListBean = frequenceListBean;
        // The bean's values arrive as strings, so Integer.parseInt throws NumberFormatException if
        // any of them is empty or not a whole number.
        min = Integer.parseInt(frequenceListBean.getMin_order_num());
        count = Integer.parseInt(frequenceListBean.getCart_count());
        sell = Integer.parseInt(frequenceListBean.getSell_num());
        et_num.setText(String.valueOf(count));
        // Places the cursor at the end of the digits so that further typing extends the number.
        et_num.setSelection(String.valueOf(count).length());

    }

    public void setOnItemAddJianClickListener(OnItemAddJianClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        Window window = getWindow();
        setContentView(R.layout.dialog_edit_num);
        tv_jian = (TextView) window.findViewById(R.id.tv_jian);
        et_num = (EditText) window.findViewById(R.id.et_num);
        tv_add = (TextView) window.findViewById(R.id.tv_add);
        tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
        tv_jian.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int changed, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int changed) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field means 0. The field takes at most nine digits, so it fits an int.
                if (editable.toString().equals("")) {
                    count = 0;
                } else {
                    count = Integer.parseInt(editable.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // An empty cart goes straight to the minimum, so with min 3 one tap on plus shows
                // 3 and the next shows 4.
                if (count == 0) {
                    count = min;
                } else {
                    count = count + 1;
                }
                // This setText triggers the watcher, which writes the same number back into count.
                et_num.setText(count + "");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Blocks confirmation below the minimum, 0 included whenever min is above 0, and
                // tells the user the minimum.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_min)+ min);
                    return;
                }
                // Independent of count: when the sell number is below the minimum no quantity can
                // be confirmed.
                if (sell < min) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_qi) + min + CommonUtils.getCommonUtils().getString(R.string.txt_add_no));
                    return;
                }
                if (listener != null) {
                    // The dialog stays open after confirm; the listener gets the tapped view, the
                    // field and the count.
                    listener.onClickAddChanggouCart(v, et_num, frequenceListBean, count);
                }
                break;
            case R.id.tv_jian:
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_jian));
                } else {
                    // With min 3, minus takes 4 to 3 and 3 to 0. A count typed below the minimum,
                    // say 2, just goes down by one to 1.
                    if (count == min) {
                        count = 0;
                    } else {
                        count = count - 1;
                    }
                    et_num.setText(count + "");
                }

                break;
            default:
                break;
        }
    }
}
