/*
 * Holds two money amounts, man_money and lijian_money, as strings, with plain getters and setters
 * and no Parcel support or calculation.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

public class FullManjianBean {

    private String man_money;
    private String lijian_money;

    public String getMan_money() {
        return man_money;
    }

    public void setMan_money(String man_money) {
        this.man_money = man_money;
    }

    public String getLijian_money() {
        return lijian_money;
    }

    public void setLijian_money(String lijian_money) {
        this.lijian_money = lijian_money;
    }
}
