/*
 * Holds the priced summary for one group-purchase order: a merchant id, three money parts and
 * their total, plus name, address and telephone strings. All fields are text and are reached
 * through plain getters and setters.
 */
package so.sao.android.ordergoods.grouppurchase.bean;

/**
 * 拼团 下单
 */
public class GroupPurchaseOrderBean {

    /**
     * total_raw_price : 原来的价格乘以数量的总金额 , 第一个就直接显示这个即可，优惠价格显示 discount_price
     * discount_price : 优惠的金额
     * fare_money : 运费
     * need_money : total_raw_price-discount_price+fare_money 合计应该支付的金额！
     */


    private String bid;
    private String total_raw_price;
    private String discount_price;
    private String fare_money;
    /**
     * Only stored, never computed here. Under the formula above, a total of 100.00, a discount of
     * 10.00 and a fare of 5.00 give 100.00 - 10.00 + 5.00 = 95.00. Because all four values are
     * strings, checking that sum means parsing each one first.
     */
    private String need_money;
    /**
     * Plain text fields with no format checks; any of them is null if it was never set.
     */
    private String s_name;
    private String address;
    private String telephone;


    public String getTotal_raw_price() {
        return total_raw_price;
    }

    public void setTotal_raw_price(String total_raw_price) {
        this.total_raw_price = total_raw_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getFare_money() {
        return fare_money;
    }

    public void setFare_money(String fare_money) {
        this.fare_money = fare_money;
    }

    public String getNeed_money() {
        return need_money;
    }

    public void setNeed_money(String need_money) {
        this.need_money = need_money;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
