/*
 * Dialog that shows a merchant's name and three money lines taken from a BusinessInfoBean. The
 * constructor inflates the layout and looks up the text views, so setData can be called at any
 * time after construction. Each money line is a localized label string followed directly by the
 * bean's value.
 */
package so.sao.android.ordergoods.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.classify.bean.BusinessInfoBean;
import so.sao.android.ordergoods.utils.CommonUtils;

/**
 * Uses a dialog style from resources; the views are bound once in initView and filled again on
 * each setData call.
 */
public class ClassifyInfoDialog extends Dialog implements View.OnClickListener {
    private TextView tv_shop_name;
    private TextView tv_shop_qiding;
    private TextView tv_shop_baoyou;
    private TextView tv_shop_yunfei;
    private TextView tv_classify_info;
    private TextView tv_shop_miaoshu;
    private BusinessInfoBean businessInfoBean;

    public ClassifyInfoDialog(Context context) {
        super(context, R.style.translte_backgrond_dialog);
        initView();
    }

    /**
     * The bean must not be null, because every line below dereferences it; the views are updated
     * immediately and the bean is also kept in a field.
     */
    public void setData(BusinessInfoBean businessInfoBean) {
        this.businessInfoBean = businessInfoBean;
        tv_shop_name.setText(businessInfoBean.getBusiness_name());
        // Label and value are joined by plain string concatenation, so no separator or number
        // formatting is added here.
        tv_shop_qiding.setText(CommonUtils.getCommonUtils().getString(R.string.txt_merchant_qiding) + businessInfoBean.getOrder_line_money());
        tv_shop_baoyou.setText(CommonUtils.getCommonUtils().getString(R.string.txt_merchant_baoyou) + businessInfoBean.getFree_line_money());
        tv_shop_yunfei.setText(CommonUtils.getCommonUtils().getString(R.string.txt_merchant_yunfei) + businessInfoBean.getFare_money());

    }

    private void initView() {
        Window window = getWindow();
        // The content view must be set before the lookups below, because they search the window's
        // inflated layout.
        setContentView(R.layout.dialog_classify);
        tv_shop_name = (TextView) window.findViewById(R.id.tv_shop_name);
        tv_shop_qiding = (TextView) window.findViewById(R.id.tv_shop_qiding);
        tv_shop_baoyou = (TextView) window.findViewById(R.id.tv_shop_baoyou);
        tv_shop_yunfei = (TextView) window.findViewById(R.id.tv_shop_yunfei);
        tv_classify_info = (TextView) window.findViewById(R.id.tv_classify_info);
        tv_shop_miaoshu = (TextView) window.findViewById(R.id.tv_shop_miaoshu);
    }

    @Override
    public void onClick(View view) {

    }
}
