package so.sao.android.ordergoods.home.bean;

/**
 * One goods item of a promotion package, with its promotion price (cx_price) and its usual price
 * (raw_price), both as the server sends them.
 */
public class GoodsJdocBean {

    private String name;
    private String supply_pic;
    private String cx_price;
    private String raw_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSupply_pic() {
        return supply_pic;
    }

    public void setSupply_pic(String supply_pic) {
        this.supply_pic = supply_pic;
    }

    public String getCx_price() {
        return cx_price;
    }

    public void setCx_price(String cx_price) {
        this.cx_price = cx_price;
    }

    public String getRaw_price() {
        return raw_price;
    }

    public void setRaw_price(String raw_price) {
        this.raw_price = raw_price;
    }
}
