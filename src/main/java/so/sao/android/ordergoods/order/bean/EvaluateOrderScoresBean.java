/*
 * Plain holder of four int scores with underscore names, each with its own getter and setter;
 * EvaluateOrderBean nests one of these as its grades field.
 */
package so.sao.android.ordergoods.order.bean;

public class EvaluateOrderScoresBean {

    /**
     * All four are primitive ints, so a score that was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int delivery_attitude;
    private int delivery_speed;
    private int goods_desc_fitness;
    private int goods_goodness;

    public int getDelivery_attitude() {
        return delivery_attitude;
    }

    public void setDelivery_attitude(int delivery_attitude) {
        this.delivery_attitude = delivery_attitude;
    }

    public int getDelivery_speed() {
        return delivery_speed;
    }

    public void setDelivery_speed(int delivery_speed) {
        this.delivery_speed = delivery_speed;
    }

    public int getGoods_desc_fitness() {
        return goods_desc_fitness;
    }

    public void setGoods_desc_fitness(int goods_desc_fitness) {
        this.goods_desc_fitness = goods_desc_fitness;
    }

    public int getGoods_goodness() {
        return goods_goodness;
    }

    public void setGoods_goodness(int goods_goodness) {
        this.goods_goodness = goods_goodness;
    }
}
