/*
 * Quantity editor for a CuxiaoBean shown in the classify list. A shared count is changed by the
 * plus and minus buttons and by typing, and confirm sends it to
 * OnItemAddJianClickListener.onClickAddClassifyCunxiaoCart after two checks against the minimum
 * order number. setData has to be called before use, because min, count and sell all start at 0
 * and it loads them from the bean and writes count into the field. Each change to the field,
 * including those made by the buttons, is parsed back into count by the watcher.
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
import so.sao.android.ordergoods.home.bean.CuxiaoBean;
import so.sao.android.ordergoods.utils.CommonUtils;

public class EditNumClassifyCuxiaoDialog extends Dialog implements View.OnClickListener {
    private TextView tv_jian;
    private EditText et_num;
    private TextView tv_add;
    private TextView tv_cancel;
    private TextView tv_confirm;
    /**
     * Shared quantity: the watcher sets it from typed text and the buttons set it before rewriting
     * the field.
     */
    private int count;
    private CuxiaoBean cuxiaoBean;
    private OnItemAddJianClickListener listener;
    /**
     * Minimum order quantity taken from the bean's int getter in setData.
     */
    private int min;
    /**
     * Sell number from the bean, compared only against min when confirming.
     */
    private int sell;

    public EditNumClassifyCuxiaoDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    public void setData(CuxiaoBean cuxiaoBean) {
        this.cuxiaoBean = cuxiaoBean;
        min = cuxiaoBean.getMin_order_num();
        count = cuxiaoBean.getGood_count();
        sell = cuxiaoBean.getSell_num();
        et_num.setText(String.valueOf(count));
        // Leaves the cursor after the digits so that the user edits from the end.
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
                // Blank text is treated as 0. The field takes at most nine digits, so the text
                // always fits an int.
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
                // Plus from 0 lands on the minimum rather than 1; for min 10 taps give 10, then
                // 11.
                if (count == 0) {
                    count = min;
                } else {
                    count = count + 1;
                }
                // Setting the text fires afterTextChanged, so count is parsed again from the same
                // digits.
                et_num.setText(count + "");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // A count under the minimum, 0 included when min is positive, stops here with a
                // toast naming the minimum.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_min)+ min);
                    return;
                }
                // This check ignores count: a sell number under the minimum blocks every
                // confirmation.
                if (sell < min) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_qi) + min + CommonUtils.getCommonUtils().getString(R.string.txt_add_no));
                    return;
                }
                if (listener != null) {
                    // The dialog is not dismissed here; the listener is given the view, the field,
                    // the bean and the count.
                    listener.onClickAddClassifyCunxiaoCart(v, et_num, cuxiaoBean, count);
                }
                break;
            case R.id.tv_jian:
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_jian));
                } else {
                    // Only a count exactly at the minimum falls to 0; for min 10, 11 becomes 10
                    // and 10 becomes 0, while a typed 4 becomes 3.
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
