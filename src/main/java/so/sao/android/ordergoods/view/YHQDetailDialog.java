/*
 * Dialog that shows the details of one coupon, picked by its id. The constructor chooses one of
 * two layouts by subtype, binds the views and starts a request for the coupon's data at once. The
 * success callback then fills the same views, checking the subtype again to know which
 * subtype-specific views exist. The app token from preferences is sent with the request.
 */
package so.sao.android.ordergoods.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.http.HttpResultListener;
import so.sao.android.ordergoods.http.HttpUtils;
import so.sao.android.ordergoods.http.RequestSubsciber;
import so.sao.android.ordergoods.mine.bean.YHQInfoBean;
import so.sao.android.ordergoods.utils.CommonUtils;
import so.sao.android.ordergoods.utils.PreferenceUtils;

/**
 * 优惠券详情dialog
 */

public class YHQDetailDialog extends Dialog {

    /**
     * Selects the layout and the fields; per the code's own note, 1 and 3 are the two kinds
     * handled.
     */
    private int subtype;
    private String coupon_id;

    private TextView tv_quan_name;// 惠购金
    private TextView tv_shiwu_name;//惠实物名

    private TextView tv_diyong_price;// 抵用金
    private TextView tv_zeng_shiwu;// 赠送实物
    private TextView tv_xian_shangjia;// 限定商家
    private TextView tv_order_price;// 满单金额
    private TextView tv_xian_pinlei;// 限定品类
    private TextView tv_date_range;// 有效期
    private TextView tv_dikou;// 抵扣
    private TextView tv_is_firstorder;// 仅限第一次下单使用

    /**
     * The data request starts here, when the dialog is created, not when it is shown.
     */
    public YHQDetailDialog(Context context,  int subtype,String coupon_id) {
        super(context, R.style.translte_backgrond_dialog);

        this.subtype=subtype;
        this.coupon_id=coupon_id;

        initView(context);
    }

    /**
     * Views are looked up through the window after setContentView, because that is where a
     * Dialog's content lives.
     */
    private void initView(Context context) {

        Window window = getWindow();

        if (subtype==1){
//1惠购金  3 惠实物
            setContentView(R.layout.dialog_xianjin);
            tv_quan_name = (TextView) window.findViewById(R.id.tv_quan_name);
            tv_diyong_price = (TextView) window.findViewById(R.id.tv_diyong_price);
            tv_dikou = (TextView) window.findViewById(R.id.tv_dikou);

        }else if (subtype==3){
            setContentView(R.layout.dialog_shiwu);
            tv_shiwu_name = (TextView) window.findViewById(R.id.tv_shiwu_name);
            tv_zeng_shiwu = (TextView) window.findViewById(R.id.tv_zeng_shiwu);
        }

        // These views are looked up after either layout, so both layouts need views with these
        // ids.
        tv_xian_shangjia = (TextView) window.findViewById(R.id.tv_xian_shangjia);
        tv_order_price = (TextView) window.findViewById(R.id.tv_order_price);
        tv_xian_pinlei = (TextView) window.findViewById(R.id.tv_xian_pinlei);
        tv_date_range = (TextView) window.findViewById(R.id.tv_date_range);
        tv_is_firstorder = (TextView) window.findViewById(R.id.tv_is_firstorder);

        getYHQInfoData();
    }

    private void getYHQInfoData() {

        HttpResultListener<YHQInfoBean> listener = new HttpResultListener<YHQInfoBean>() {
            @Override
            public void onSuccess(YHQInfoBean t) {

                // Only the views found for this subtype are written; the others stay null and
                // untouched.
                if (subtype==1){
                    tv_quan_name.setText(t.getName());
                    // The amount is formatted by formatMoney and followed by a yuan suffix (元).
                    tv_diyong_price.setText(CommonUtils.getCommonUtils().formatMoney(t.getC_value_jdoc())+"元");
                    tv_dikou.setText(t.getApply_goods_jdoc());
                }else if (subtype==3){
                    tv_shiwu_name.setText(t.getName());
                    tv_zeng_shiwu.setText(t.getC_value_jdoc());
                }

                tv_xian_shangjia.setText(t.getBname());
                // The minimum-order text is a prefix string, the raw base order amount and a
                // suffix string, joined with no spaces.
                tv_order_price.setText(CommonUtils.getCommonUtils().getString(R.string.txt_yhqdetaildialog_man)+t.getBase_order_money()+CommonUtils.getCommonUtils().getString(R.string.txt_yhqdetaildialog));
                tv_xian_pinlei.setText(t.getGoods_jdoc());
                tv_date_range.setText(t.getDaterange());
                tv_is_firstorder.setText(t.getIs_firstorder());
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the error message is shown as a toast, and the views keep their
                // layout text.
                CommonUtils.getCommonUtils().showTost(e.getMessage());
            }
        };

        HttpUtils.getInstance().getYHQInfoData(new RequestSubsciber<YHQInfoBean>(listener), PreferenceUtils.getInstance().getAppToken(), this.coupon_id);
    }
}
