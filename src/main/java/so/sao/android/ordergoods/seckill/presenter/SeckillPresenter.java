/*
 * Same flow for the hour list: getDatas shows progress and asks a SeckillModel built with this
 * presenter as its listener. onSuccessGetDatas or onError hides progress first, then gives the
 * view the bean with its hour, or the message.
 */
package so.sao.android.ordergoods.seckill.presenter;

import so.sao.android.ordergoods.seckill.bean.SeckillBean;
import so.sao.android.ordergoods.seckill.model.ISeckillModel;
import so.sao.android.ordergoods.seckill.model.SeckillModel;
import so.sao.android.ordergoods.seckill.view.ISeckillView;

@SuppressWarnings("all")
public class SeckillPresenter implements ISeckillPresenter, ISeckillListener {

    private ISeckillView view;
    private ISeckillModel model;

    public SeckillPresenter(ISeckillView view) {
        this.view = view;
        model = new SeckillModel(this);
    }

    @Override
    public void onError(String msg) {
        view.showProgress(false);
        view.onError(msg);
    }

    @Override
    public void getDatas(String hour) {
        view.showProgress(true);
        model.getData(hour);
    }

    @Override
    public void onSuccessGetDatas(SeckillBean seckillBean, String hour) {
        view.showProgress(false);
        // The hour is the one passed to getDatas, carried through unchanged.
        view.onSuccessGetDatas(seckillBean, hour);
    }
}
