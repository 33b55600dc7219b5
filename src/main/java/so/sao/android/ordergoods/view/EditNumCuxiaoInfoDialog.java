/*
 * Lets the user set the quantity of a CuXiaoInfoBean item before it is added. Button taps adjust
 * count and rewrite et_num, and any change to et_num is parsed back into count by a TextWatcher,
 * so the two stay matched. setData has to be called before use because it supplies min, count and
 * sell. Confirm succeeds only when count and sell are each at least min, and then it calls
 * onClickAddCunxiaoInfoCart on the listener.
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
import so.sao.android.ordergoods.home.bean.CuXiaoInfoBean;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 促销商品dialog
 */

public class EditNumCuxiaoInfoDialog extends Dialog implements View.OnClickListener {
    private TextView tv_jian, tv_add, tv_cancel, tv_confirm;
    private EditText et_num;
    private OnItemAddJianClickListener listener;
    private CuXiaoInfoBean cuXiaoInfoBean;
    //最小值 已购买数量 销售数量
    private int min, count, sell;

    public EditNumCuxiaoInfoDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * Loads min, the existing goods count and sell by parsing the bean's strings as ints. The
     * setText call feeds the watcher, which assigns the same value to count again.
     */
    public void setData(CuXiaoInfoBean cuXiaoInfoBean) {
        this.cuXiaoInfoBean = cuXiaoInfoBean;
        min = Integer.parseInt(cuXiaoInfoBean.getMin_order_num());
        count = Integer.parseInt(cuXiaoInfoBean.getGoods_count());
        sell = Integer.parseInt(cuXiaoInfoBean.getSell_num());
        et_num.setText(String.valueOf(count));
        et_num.setSelection(String.valueOf(count).length());// 将光标移至文字末尾
    }

    public void setOnItemAddJianClickListener(OnItemAddJianClickListener listener) {
        this.listener = listener;
    }

    /**
     * setContentView precedes findViewById so that the lookups find the inflated views. All four
     * text buttons route to onClick on this dialog.
     */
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps count equal to the typed number. Empty text maps to 0, which the minus and
            // plus handlers treat as "not in cart".
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    EditNumCuxiaoInfoDialog.this.count = 0;
                } else {
                    EditNumCuxiaoInfoDialog.this.count = Integer.parseInt(s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jian:
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(R.string.txt_add_jian));
                    return;
                }
                else if ( count == min)
                {
                    count=0;
                }
                else
                {
                    count--;
                }
                et_num.setText(String.valueOf(count));
                break;
            case R.id.tv_add:
                // A first plus from 0 puts the minimum amount in the field. For example, min 4
                // gives 4, and then 5.
                if (count == 0) {
                    count = min;
                } else {

                    count++;
                }
                et_num.setText(String.valueOf(count));
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // A count that is still under the minimum, for example 0 or a typed 2 with min 4,
                // stops here with a toast that names min.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(R.string.txt_add_min) + min);
                    return;
                }
                // Even with a valid count, the add is refused when the bean's sell value is under
                // min.
                if (sell < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(R.string.txt_add_qi) + min + CommonUtils.getCommonUtils().getString(R.string.txt_add_no));
                    return;
                }

                // Passes the clicked view, the input field, the bean and the final count. The
                // dialog is not closed by this code.
                if (listener != null) {
                    listener.onClickAddCunxiaoInfoCart(v, et_num, cuXiaoInfoBean, count);
                }
                break;
        }
    }
}
