package so.sao.android.ordergoods.shoppingcart.bean;

/**
 * Answer to a coupon choice: the coupon ids now in use (comma-separated) and the new amounts.
 */
public class SelectCouponBean {

    private String new_coupon_ids;
    private String discount_money;
    private String pay_money;

    public String getNew_coupon_ids() {
        return new_coupon_ids;
    }

    public void setNew_coupon_ids(String new_coupon_ids) {
        this.new_coupon_ids = new_coupon_ids;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
