/*
 * Holds three string amounts, man_money, haicha_money and lijian_money, with getters and setters
 * only; unlike ManActivityBean it does not implement Parcelable, so it cannot be written to a
 * Parcel as it stands.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

public class NextManjianBean {

    private String man_money;
    private String haicha_money;
    private String lijian_money;

    public String getMan_money() {
        return man_money;
    }

    public void setMan_money(String man_money) {
        this.man_money = man_money;
    }

    public String getHaicha_money() {
        return haicha_money;
    }

    public void setHaicha_money(String haicha_money) {
        this.haicha_money = haicha_money;
    }

    public String getLijian_money() {
        return lijian_money;
    }

    public void setLijian_money(String lijian_money) {
        this.lijian_money = lijian_money;
    }
}
