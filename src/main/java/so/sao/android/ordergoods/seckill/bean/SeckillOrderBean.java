/*
 * Carries what a seckill order will cost and where it goes: shop_name, address and telephone, plus
 * fare_money, total, discount_money and total_money. Every field is a String, so values are shown
 * as sent. Nothing here adds the amounts up or checks that they agree.
 */
package so.sao.android.ordergoods.seckill.bean;

/**
 * What a seckill order will cost, with the delivery address.
 */
public class SeckillOrderBean {

    private String shop_name;
    private String address;
    private String telephone;
    private String fare_money;
    /**
     * total is a String beside the money fields, and this class computes no relation between it
     * and total_money.
     */
    private String total;
    private String discount_money;
    private String total_money;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public String getFare_money() {
        return fare_money;
    }

    public void setFare_money(String fare_money) {
        this.fare_money = fare_money;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
