/*
 * Carries two lists, info and time, behind plain getters and setters. SeckillModel passes the
 * whole bean to its listener unchanged, and either list stays null until it is set.
 */
package so.sao.android.ordergoods.seckill.bean;

import java.util.List;

@SuppressWarnings("all")
public class SeckillBean {

    private List<SeckillGoodsBean> info;
    private List<SeckillHourBean> time;

    public List<SeckillHourBean> getTime() {
        return time;
    }

    public void setTime(List<SeckillHourBean> time) {
        this.time = time;
    }

    public List<SeckillGoodsBean> getInfo() {
        return info;
    }

    public void setInfo(List<SeckillGoodsBean> info) {
        this.info = info;
    }
}
