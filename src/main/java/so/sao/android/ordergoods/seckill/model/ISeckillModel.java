/*
 * Contract for loading seckill data for one hour string; SeckillModel implements it.
 */
package so.sao.android.ordergoods.seckill.model;

@SuppressWarnings("all")
public interface ISeckillModel {
    void getData(String hour);
}
