/*
 * A quantity dialog for one search result. setData parses the minimum order, the current count and
 * the stock from the bean's string fields. The minus and plus buttons step the count without
 * looking at stock. Confirm checks the count against the minimum and the stock, and only then
 * passes the bean and the count to the listener. A text watcher keeps count equal to the typed
 * value, and cancel dismisses the dialog.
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
import so.sao.android.ordergoods.search.Bean.SearchBean;
import so.sao.android.ordergoods.search.listener.OnItemSearchClickListener;
import so.sao.android.ordergoods.utils.CommonUtils;

public class EditNumSearchDialog extends Dialog implements View.OnClickListener {

    private TextView tv_jian, tv_add, tv_cancel, tv_confirm;

    private EditText et_num;

    private int count;
    private int min;
    private int sell;//库存
    /**
     * Kept so that confirm can hand the same bean back to the listener.
     */
    private SearchBean searchBean;
    private OnItemSearchClickListener listener;

    public EditNumSearchDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * Each string is parsed with Integer.parseInt, so a null or non-numeric value throws
     * NumberFormatException before the field is updated. Fields parsed earlier in the method keep
     * their new values.
     */
    public void setData(SearchBean searchBean) {
        this.searchBean = searchBean;
        min = Integer.parseInt(searchBean.getMin_order_num());
        count = Integer.parseInt(searchBean.getGood_count());
        sell = Integer.parseInt(searchBean.getSell_num());
        et_num.setText(String.valueOf(count));
        et_num.setSelection(String.valueOf(count).length());
    }

    public void setOnItemSearchClickListener(OnItemSearchClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the constructor. The layout is shared with the group-purchase dialog, so it uses
     * the same view ids.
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

        // Typed text overwrites count, and empty text counts as 0. The field takes at most nine
        // digits, so the text always fits an int.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               if(s.toString().equals("")){
                   EditNumSearchDialog.this.count = 0;
               }else {
                   EditNumSearchDialog.this.count = Integer.parseInt(s.toString());
               }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jian:
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast( CommonUtils.getCommonUtils().getString(R.string.txt_add_jian));
                } else {
                    // Stepping down from exactly min goes straight to 0. For example, with min 3,
                    // a count of 3 becomes 0 and a count of 4 becomes 3. A typed count below min
                    // just drops by one.
                    if (count == min) {
                        count = 0;
                    } else {
                        count--;
                    }
                    et_num.setText(String.valueOf(count));
                }
                break;
            case R.id.tv_add:
                // From 0 the first press jumps to min; after that each press adds one. Stock is
                // checked only at confirm.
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
                // The listener is called only when count is at least min, sell is at least min
                // and count does not exceed sell.
                // Otherwise a toast explains which rule failed.
                if (count < min) {
                    CommonUtils.getCommonUtils().showCenterToast( CommonUtils.getCommonUtils().getString(R.string.txt_add_min) + min);
                } else {
                    // A stock below min blocks every quantity. For example, min 5 and sell 3
                    // reject even a count of 5.
                    if (sell < min) {
                        CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_qi) + min+ CommonUtils.getCommonUtils().getString(R.string.txt_add_no));
                    } else if (count > sell) {
                        CommonUtils.getCommonUtils().showCenterToast("库存不足：" + sell);
                    } else { //存在库存
                        if(listener!=null){
                            // The listener gets the clicked view, the field, the bean from setData
                            // and the checked count. The dialog stays open.
                            listener.onClickSearchAddGouCart( v,  et_num,  searchBean,  count);
                        }
                    }
                }

                break;

        }
    }
}
