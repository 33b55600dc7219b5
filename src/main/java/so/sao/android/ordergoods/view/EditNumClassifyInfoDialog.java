/*
 * Quantity picker dialog for a GoodsInfoBean. count is the working value: the minus and plus
 * buttons update it and push it into et_num, and typing in et_num updates it through a
 * TextWatcher. Call setData first to load min, the current goods count and sell from the bean.
 * Confirm validates count against both limits and then reports the bean and count to
 * onClickAddClassifyInfoCart.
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
import so.sao.android.ordergoods.classify.bean.GoodsInfoBean;
import so.sao.android.ordergoods.classify.listener.OnItemAddJianClickListener;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 分类商品数量dialog
 */

public class EditNumClassifyInfoDialog extends Dialog implements View.OnClickListener {
    private TextView tv_jian, tv_add, tv_cancel, tv_confirm;
    private EditText et_num;
    private OnItemAddJianClickListener listener;
    private GoodsInfoBean goodsInfoBean;
    //最小值 已购买数量 销售数量
    private int min, count, sell;

    public EditNumClassifyInfoDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * Each getter's string is parsed with Integer.parseInt. Setting the text afterwards
     * re-triggers the watcher with the same number, so count and the field agree from the start.
     */
    public void setData(GoodsInfoBean goodfBean) {
        this.goodsInfoBean = goodfBean;
        min = Integer.parseInt(goodfBean.getMin_order_num());
        count = Integer.parseInt(goodfBean.getGoods_count());
        sell = Integer.parseInt(goodfBean.getSell_num());
        et_num.setText(String.valueOf(count));
        et_num.setSelection(String.valueOf(count).length());// 将光标移至文字末尾
    }

    public void setOnItemAddJianClickListener(OnItemAddJianClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the constructor. The layout must be set on the window before its child views can
     * be looked up.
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

            // The only path from typed input back into count. Clearing the field resets count to
            // 0, so a following plus tap jumps to min.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    EditNumClassifyInfoDialog.this.count = 0;
                } else {
                    EditNumClassifyInfoDialog.this.count = Integer.parseInt(s.toString());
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
                else {

                    count--;
                }
                et_num.setText(String.valueOf(count));
                break;
            case R.id.tv_add:
                // From zero the first plus gives min, and later taps add one each.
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
                // The min check comes first, so a count of 0 with min 2 shows txt_add_min with 2
                // appended and stops.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(R.string.txt_add_min) + min);
                    return;
                }
                // The second guard compares sell, not count, with min and blocks the add whenever
                // sell is smaller.
                if (sell < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(R.string.txt_add_qi) + min + CommonUtils.getCommonUtils().getString(R.string.txt_add_no));
                    return;
                }

                // The callback receives the clicked view and et_num along with the bean and count.
                // The dialog stays open after the call.
                if (listener != null) {
                    listener.onClickAddClassifyInfoCart(v, et_num, goodsInfoBean, count);
                }
                break;
        }
    }
}
