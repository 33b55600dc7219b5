/*
 * Quantity dialog for a FullInfoListBean item on the full-reduction screen. count is changed by
 * the minus and plus buttons, which then show it in et_num, and text typed into et_num flows back
 * into count through a TextWatcher. setData loads min, count and sell from the bean and must come
 * before any confirm. A confirm that passes the min and sell checks calls
 * onClickAddClassifyFenleiCart on the OnItemFullAddJianClickListener with the bean and count.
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
import so.sao.android.ordergoods.fullcut.bean.FullInfoListBean;
import so.sao.android.ordergoods.fullcut.listener.OnItemFullAddJianClickListener;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 满减商品数量dialog
 */

public class EditNumFullDialog extends Dialog implements
        View.OnClickListener {
    private TextView tv_jian, tv_add, tv_cancel, tv_confirm;
    private EditText et_num;
    private OnItemFullAddJianClickListener listener;
    private FullInfoListBean fullInfoListBean;
    // 最小值 已购买数量 销售数量
    private int min, count, sell;

    public EditNumFullDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * Parses the bean's min order, goods count and sell strings as ints. The field update then
     * runs the watcher, which sets count to the same number.
     */
    public void setData(FullInfoListBean fullInfoListBean) {
        this.fullInfoListBean = fullInfoListBean;
        min = Integer.parseInt(fullInfoListBean.getMin_order_num());
        count = Integer.parseInt(fullInfoListBean.getGood_count());
        sell = Integer.parseInt(fullInfoListBean.getSell_num());
        et_num.setText(String.valueOf(count));
        et_num.setSelection(String.valueOf(count).length());// 将光标移至文字末尾
    }

    /**
     * The registered listener is the only receiver of a confirmed quantity.
     */
    public void setOnItemFullAddJianClickListener(
            OnItemFullAddJianClickListener listener) {
        this.listener = listener;
    }

    /**
     * The layout is set on the window first so that the following lookups return the dialog's own
     * views.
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Every text change, typed or from setText, updates count. A blank field becomes 0.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    EditNumFullDialog.this.count = 0;
                } else {
                    EditNumFullDialog.this.count = Integer.parseInt(s
                            .toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jian:
                if (count == 0) {
                    CommonUtils
                            .getCommonUtils()
                            .showCenterToast(
                                    CommonUtils.getCommonUtils().getString(
                                            R.string.txt_add_jian));
                    return;
                } else if (count == min) {
                    count = 0;
                } else {

                    count--;
                }
                et_num.setText(String.valueOf(count));
                break;
            case R.id.tv_add:
                // From 0, plus loads min; otherwise it adds one, without any cap.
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
                // The first confirm check blocks any count under min and reports min in the toast.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_min)
                                    + min);
                    return;
                }
                // The second check blocks the add when the bean's sell value is below min.
                if (sell < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_qi)
                                    + min
                                    + CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_no));
                    return;
                }

                // Forwards the view, et_num, the bean and count. The dialog is left open by this
                // handler.
                if (listener != null) {
                    listener.onClickAddClassifyFenleiCart(v, et_num,
                            fullInfoListBean, count);
                }
                break;
        }
    }
}
