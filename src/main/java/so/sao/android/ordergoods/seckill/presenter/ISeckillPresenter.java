/*
 * Lets a view request seckill data for one hour string.
 */
package so.sao.android.ordergoods.seckill.presenter;

@SuppressWarnings("all")
public interface ISeckillPresenter {
    void getDatas(String hour);
}
