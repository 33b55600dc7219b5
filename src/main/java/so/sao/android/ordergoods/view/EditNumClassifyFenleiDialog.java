/*
 * Dialog for choosing how many units of a GoodslistGoodsBean item to add, using minus and plus
 * buttons or by typing into et_num. The int count is kept in step with the text field in both
 * directions. The button handlers change count and write it back with setText, and the TextWatcher
 * parses whatever the field holds back into count. setData must run before the dialog is used,
 * because it loads min, count and sell from the bean. On confirm, the quantity is checked against
 * min and sell, then passed with the bean to the OnItemAddJianClickListener.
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
import so.sao.android.ordergoods.classify.bean.GoodslistGoodsBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 分类商品数量dialog
 */

public class EditNumClassifyFenleiDialog extends Dialog implements
        View.OnClickListener {
    private TextView tv_jian, tv_add, tv_cancel, tv_confirm;
    private EditText et_num;
    private OnItemAddJianClickListener listener;
    private GoodslistGoodsBean goodslistGoodsBean;
    // 最小值 已购买数量 销售数量
    private int min, count, sell;

    public EditNumClassifyFenleiDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * Reads the bean's three string fields with Integer.parseInt, so each must hold a plain
     * integer. The setText below also fires the watcher, which parses the same value back into
     * count.
     */
    public void setData(GoodslistGoodsBean goodfBean) {
        this.goodslistGoodsBean = goodfBean;
        min = Integer.parseInt(goodfBean.getMin_order_num());
        count = Integer.parseInt(goodfBean.getGood_count());
        sell = Integer.parseInt(goodfBean.getSell_num());
        et_num.setText(String.valueOf(count));
        et_num.setSelection(String.valueOf(count).length());// 将光标移至文字末尾
    }

    public void setOnItemAddJianClickListener(
            OnItemAddJianClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs once from the constructor. setContentView has to come before the findViewById calls
     * because the views exist only after the layout is inflated into the window.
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

            // Fires after every edit, including the setText calls in setData and onClick, so count
            // follows the field. An empty field counts as 0 and anything else is parsed as an int.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    EditNumClassifyFenleiDialog.this.count = 0;
                } else {
                    EditNumClassifyFenleiDialog.this.count = Integer.parseInt(s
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
                // Plus from 0 jumps to min, so with min 5 the first tap gives 5 and the next gives
                // 6. No upper bound is applied here.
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
                // Rejects any count under min, including 0 when min is positive. The message is
                // txt_add_min followed by the min value.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_min)
                                    + min);
                    return;
                }
                // Confirm is also blocked when the bean's sell value is below min, whatever count
                // is.
                if (sell < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_qi)
                                    + min
                                    + CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_no));
                    return;
                }

                // Without a listener, confirm has no effect. This handler never dismisses the
                // dialog on a successful confirm.
                if (listener != null) {
                    listener.onClickAddClassifyFenleiCart(v, et_num,
                            goodslistGoodsBean, count);
                }
                break;
        }
    }
}
