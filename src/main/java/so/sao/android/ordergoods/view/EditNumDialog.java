/*
 * Quantity editor for a single good in the cart, working on a CartBussinessBean and CartGoodBean
 * pair. The count field and et_num mirror each other: buttons write count into the field, and a
 * TextWatcher reads the field back into count. Unlike the other quantity dialogs in this package,
 * min and count come from int getters and no sell limit is kept. setData must be called before
 * confirm, which sends both beans and the new count to onClickAddCart.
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
import so.sao.android.ordergoods.shoppingcart.bean.CartBussinessBean;
import so.sao.android.ordergoods.shoppingcart.bean.CartGoodBean;
import so.sao.android.ordergoods.shoppingcart.listener.OnClickCartAdaptetListener;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * 购物车 商品数量dialog
 */

public class EditNumDialog extends Dialog implements View.OnClickListener {
    private TextView tv_jian, tv_add, tv_cancel, tv_confirm;
    private EditText et_num;
    private OnClickCartAdaptetListener listener;
    private CartBussinessBean bussinessBean;
    private CartGoodBean goodBean;
    /**
     * min is the good's minimum order number. count is the live value shown in et_num.
     */
    private int min, count;

    public EditNumDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * Both beans are stored so that confirm can return them unchanged with the new count. The
     * getters already return ints, so no parsing happens here.
     */
    public void setData(CartBussinessBean bussinessBean, CartGoodBean goodsBean) {
        this.bussinessBean = bussinessBean;
        this.goodBean = goodsBean;
        min = goodBean.getMin_order_num();
        count = goodBean.getGood_count();
        et_num.setText(String.valueOf(count));
        et_num.setSelection(String.valueOf(count).length());// 将光标移至文字末尾
    }

    public void setOnClickCartAdaptetListener(OnClickCartAdaptetListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the layout before the view lookups, which would otherwise find nothing. Called only
     * from the constructor.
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

            // Writes the parsed field value into count after each edit, with an empty field read
            // as 0.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    EditNumDialog.this.count = 0;
                } else {
                    EditNumDialog.this.count = Integer.parseInt(s.toString());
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
                // Incrementing from 0 starts at min instead of 1.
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
                // The only check before the add is that count is at least min. There is no sell
                // comparison in this dialog.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast(
                            CommonUtils.getCommonUtils().getString(R.string.txt_add_min) + min);
                    return;
                }


                // onClickAddCart gets the business bean, the good bean and count, but not the view
                // or et_num. The dialog remains shown afterwards.
                if (listener != null) {
                    listener.onClickAddCart(bussinessBean, goodBean, count);
                }
                break;
        }
    }
}
