/*
 * Quantity dialog for a discount-promotion GoodsBean. Two paths keep count and et_num equal: the
 * minus and plus buttons set count and then the text, and a TextWatcher turns typed text into
 * count. setData must be called first, because it parses min, count and sell from the bean.
 * Confirm checks count and sell against min before calling onClickAddClassifyFenleiCart on the
 * OnItemDiscountAddJianClickListener.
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
import so.sao.android.ordergoods.discountpromotion.bean.GoodsBean;
import so.sao.android.ordergoods.discountpromotion.listener.OnItemDiscountAddJianClickListener;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 优惠促销商品数量dialog
 */

public class EditNumDislDialog extends Dialog implements
        View.OnClickListener {
    private TextView tv_jian, tv_add, tv_cancel, tv_confirm;
    private EditText et_num;
    private OnItemDiscountAddJianClickListener listener;
    private GoodsBean goodsBean;
    // 最小值 已购买数量 销售数量
    private int min, count, sell;

    public EditNumDislDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * The three bean strings are turned into ints with Integer.parseInt. The setText that follows
     * also runs the watcher, which stores the same number in count.
     */
    public void setData(GoodsBean goodfBean) {
        this.goodsBean = goodfBean;
        min = Integer.parseInt(goodfBean.getMin_order_num());
        count = Integer.parseInt(goodfBean.getGood_count());
        sell = Integer.parseInt(goodfBean.getSell_num());
        et_num.setText(String.valueOf(count));
        et_num.setSelection(String.valueOf(count).length());// 将光标移至文字末尾
    }

    /**
     * Stores the callback that confirm uses. With none set, confirm passes validation but reports
     * nothing.
     */
    public void setOnItemDiscountAddJianClickListener(
            OnItemDiscountAddJianClickListener listener) {
        this.listener = listener;
    }

    /**
     * setContentView must run before the five findViewById calls, since those views come from the
     * inflated layout.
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

            // Mirrors the field into count on every change, including programmatic ones, treating
            // empty text as 0.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    EditNumDislDialog.this.count = 0;
                } else {
                    EditNumDislDialog.this.count = Integer.parseInt(s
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
                // Plus from 0 sets min directly, so min 10 shows 10 after one tap and 11 after
                // two.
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
                // Confirm refuses any count below min, and the message ends with the min value.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_min)
                                    + min);
                    return;
                }
                // A separate refusal happens when sell is below min. It is checked only after
                // count passes.
                if (sell < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_qi)
                                    + min
                                    + CommonUtils.getCommonUtils().getString(
                                    R.string.txt_add_no));
                    return;
                }

                // The listener receives the view, et_num, the bean and count. Dismissal is not
                // done here.
                if (listener != null) {
                    listener.onClickAddClassifyFenleiCart(v, et_num,
                            goodsBean, count);
                }
                break;
        }
    }
}
