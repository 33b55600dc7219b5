/*
 * Holds two strings, daytime and desc, with getters and setters and no parsing or checks on
 * either.
 */
package so.sao.android.ordergoods.order.bean;

public class OrderStateBean {

    private String daytime;
    private String desc;

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
