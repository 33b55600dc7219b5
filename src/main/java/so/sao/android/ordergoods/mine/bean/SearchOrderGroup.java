/*
 * Holds one sale order: header fields, a goods count, money amounts as text and its goods lines.
 * The whole object, lines included, goes through Java serialization when it is passed to another
 * screen.
 */
package so.sao.android.ordergoods.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One sale order of the shop. Serializable because the order query hands it to the detail screen.
 */
public class SearchOrderGroup implements Serializable {

    private String ssid;
    private String detail_time;
    private String user;
    /**
     * An int, unlike the two money fields, which stay as text.
     */
    private int total;
    private String goods_money;
    private String pay_money;
    private String off_type;
    /**
     * SearchOrderInfo is Serializable as well, which serializing this order needs; otherwise the
     * list would throw NotSerializableException.
     */
    private List<SearchOrderInfo> goods_jdoc;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getDetail_time() {
        return detail_time;
    }

    public void setDetail_time(String detail_time) {
        this.detail_time = detail_time;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getOff_type() {
        return off_type;
    }

    public void setOff_type(String off_type) {
        this.off_type = off_type;
    }

    public List<SearchOrderInfo> getGoods_jdoc() {
        return goods_jdoc;
    }

    public void setGoods_jdoc(List<SearchOrderInfo> goods_jdoc) {
        this.goods_jdoc = goods_jdoc;
    }
}
