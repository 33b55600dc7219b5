/*
 * Quantity editor for a ClassifyInfoBean. One count is shared by the plus and minus buttons and
 * the text field, and confirm passes it to OnItemAddJianClickListener.onClickAddClassifyCart when
 * it reaches the minimum order number and the sell number is at least that minimum. setData parses
 * the bean's string values into min, count and sell and shows count, so it must run before the
 * dialog is used. The watcher keeps count equal to the field after every edit.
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
import so.sao.android.ordergoods.classify.bean.ClassifyInfoBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.utils.CommonUtils;

public class EditNumClassifyDialog extends Dialog implements View.OnClickListener {
    private TextView tv_jian;
    private EditText et_num;
    private TextView tv_add;
    private TextView tv_cancel;
    private TextView tv_confirm;
    /**
     * The single quantity that both the field watcher and the buttons read and write.
     */
    private int count;
    private ClassifyInfoBean classifyInfoBean;
    private OnItemAddJianClickListener listener;
    /**
     * Minimum order quantity parsed from the bean; 0 until setData runs.
     */
    private int min;
    private int sell;

    public EditNumClassifyDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    public void setData(ClassifyInfoBean classifyInfoBean) {
        this.classifyInfoBean = classifyInfoBean;
        min = Integer.parseInt(classifyInfoBean.getMin_order_num());
        count = Integer.parseInt(classifyInfoBean.getCart_count());
        // Each of these parses a string from the bean and throws NumberFormatException when the
        // text is not a whole number, an empty string included.
        sell = Integer.parseInt(classifyInfoBean.getSell_num());
        et_num.setText(String.valueOf(count));
        // Moves the cursor to the end of the shown number.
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
                // An empty field gives 0. The field takes at most nine digits, so it fits an int.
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
                // The first tap on plus from 0 gives the minimum; with min 2 the taps give 2, 3,
                // 4.
                if (count == 0) {
                    count = min;
                } else {
                    count = count + 1;
                }
                // The watcher reacts to this setText and parses the same value back into count.
                et_num.setText(count + "");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Rejects counts smaller than the minimum, 0 included when min exceeds 0, with a
                // toast that adds the minimum to the message.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_min)+ min);
                    return;
                }
                // Whatever the count, confirmation stops when the sell number is below the minimum
                // order number.
                if (sell < min) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_qi) + min + CommonUtils.getCommonUtils().getString(R.string.txt_add_no));
                    return;
                }
                if (listener != null) {
                    // Confirm leaves the dialog open and hands the listener the field together
                    // with the checked count.
                    listener.onClickAddClassifyCart(v, et_num, classifyInfoBean, count);
                }
                break;
            case R.id.tv_jian:
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_jian));
                } else {
                    // For min 2, minus turns 3 into 2 and 2 into 0. A typed value below the
                    // minimum, such as 1, is decreased by one to 0 rather than jumping.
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
