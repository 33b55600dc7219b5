/*
 * A quantity editor dialog for a group-purchase item. The minus and plus buttons move the count
 * between a starting minimum and a maximum, and each step moves units between the count and a
 * remaining-stock counter, kucun. Confirm hands both numbers to the listener but does not close
 * the dialog. The constructor already builds the views, but setData must be called before any
 * interaction, because min, max and kucun all start at 0. Each button writes count into the text
 * field, and the text watcher parses the field back into count, so the two stay in step.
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
import so.sao.android.ordergoods.utils.CommonUtils;

public class EditNumGroupPurchaseInfoDialog extends Dialog implements View.OnClickListener {

    private TextView tv_jian, tv_add, tv_cancel, tv_confirm;

    private EditText et_num;

    private int min = 0;//起购量
    private int max = 0;//最大限购数量
    private int kucun = 0;//剩余库存 ,也就是采购单可加可减的数量
    private int count = 0;//编辑框内的数量
    /**
     * Receives count and kucun on confirm; while it is null, confirm does nothing.
     */
    private EditNumberGroupPurchaseInfoListener listener;

    public EditNumGroupPurchaseInfoDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * Stores the limits and the stock, shows count and puts the cursor after the last digit. The
     * setText also fires the text watcher, which parses the same value back into count.
     */
    public void setData(int min, int max, int kucun, int count) {
        this.min = min;
        this.max = max;
        this.kucun = kucun;
        this.count = count;
        et_num.setText(count + "");
        et_num.setSelection(et_num.getText().toString().length());
    }

    public void setListener(EditNumberGroupPurchaseInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Runs from the constructor, so the views exist before setData. The ids are looked up through
     * the window after setContentView has inflated the layout.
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

        // Typed text overwrites count, and empty text counts as 0. Typing never changes kucun.
        // The field takes at most nine digits, so the text always fits an int.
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
                   EditNumGroupPurchaseInfoDialog.this.count = 0;
               }else {
                   EditNumGroupPurchaseInfoDialog.this.count = Integer.parseInt(s.toString());
               }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jian: //减
                // At zero there is nothing to take away, so only a toast is shown and the field is
                // left as it is.
                if (count == 0) {
                    CommonUtils.getCommonUtils().showCenterToast( CommonUtils.getCommonUtils().getString(R.string.txt_add_jian));
                } else {
                    // Above min the count steps down by one. At or below min it drops straight to
                    // 0 and count is added back to kucun. For example, min 5, count 5, kucun 10
                    // gives count 0, kucun 15.
                    if (count > min) {
                        count--;
                        kucun++;
                    } else { //count <= min
                        kucun = kucun + count;
                        count = 0;
                    }
                    et_num.setText(count + "");
                }
                break;

            case R.id.tv_add://加
                // Below min, one press jumps straight to min if kucun covers it. For example, min
                // 5, count 0 and kucun 8 give count 5 and kucun 3. Otherwise count is reset to 0,
                // kucun is untouched and a toast names the minimum.
                if(count < min) {
                    if(kucun >= min){
                        count = min;
                        kucun = kucun - min;
                    }else {
                        count = 0 ;
                        CommonUtils.getCommonUtils().showCenterToast(CommonUtils.getCommonUtils().getString(R.string.txt_add_qi)+min+CommonUtils.getCommonUtils().getString(R.string.txt_add_no));
                    }
                }else if(count >= min && count < max){
                    // From min up to max minus one, each press moves one unit from kucun to count,
                    // but only while kucun is positive.
                    if(kucun > 0 ){
                        count ++ ;
                        kucun -- ;
                    }else {
                       CommonUtils.getCommonUtils().showTost("库存不足");
                    }
                }else {
                    // At or above max, count is clamped to max and kucun is not changed. For
                    // example, max 10 and a typed 12 become 10.
                    CommonUtils.getCommonUtils().showTost("限购数量："+max);
                    count = max ;
                }
                // Rewriting the field reruns the watcher, which sets count to the same value
                // again.
                et_num.setText(count + "");
                break;

            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onClickConfirmNumberDialog(count,kucun);
                }
                break;
        }
    }

    /**
     * Callback for the confirmed quantity, given together with the stock left after this dialog's
     * own adjustments.
     */
    public interface EditNumberGroupPurchaseInfoListener {

        void onClickConfirmNumberDialog(int count,int kucun);

    }
}
