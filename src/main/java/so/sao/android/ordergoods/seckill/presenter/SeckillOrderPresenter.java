/*
 * Links an ISeckillOrderView to a SeckillOrderModel that it builds itself, with this presenter as
 * the listener. Each request turns the view's progress indicator on and then delegates to the
 * model. Each model callback, error or success, turns the indicator off before passing the
 * message, pay number or order bean to the view.
 */
package so.sao.android.ordergoods.seckill.presenter;

import so.sao.android.ordergoods.seckill.bean.SeckillOrderBean;
import so.sao.android.ordergoods.seckill.model.ISeckillOrderModel;
import so.sao.android.ordergoods.seckill.model.SeckillOrderModel;
import so.sao.android.ordergoods.seckill.view.ISeckillOrderView;

@SuppressWarnings("all")
public class SeckillOrderPresenter implements ISeckillOrderPresenter, ISeckillOrderListener {

    private ISeckillOrderView view;
    private ISeckillOrderModel model;

    public SeckillOrderPresenter(ISeckillOrderView view) {
        this.view = view;
        // Passing this here routes the model's callbacks to the three listener methods below.
        model = new SeckillOrderModel(this);
    }

    @Override
    public void getPayId(String apptoken, String pay_place, String skid, String num, String bid, boolean notify_flag, int receive_time_type, String note) {
        view.showProgress(true);
        model.gotoPay(apptoken, pay_place, skid, num, bid, notify_flag, receive_time_type, note);
    }

    @Override
    public void getOrderData(String num, String skid) {
        view.showProgress(true);
        model.getOrderData(num, skid);
    }

    @Override
    public void onError(String msg) {
        view.showProgress(false);
        view.onError(msg);
    }

    @Override
    public void onSuccessPayBean(String pay_no) {
        view.showProgress(false);
        view.onSuccessPayInfo(pay_no);
    }

    @Override
    public void onSucessDatas(SeckillOrderBean orderBean) {
        view.showProgress(false);
        view.onSucessDatas(orderBean);
    }
}
