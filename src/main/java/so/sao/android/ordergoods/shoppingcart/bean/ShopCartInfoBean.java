/*
 * Holds cart-wide state: whether every item is selected, whether payment is possible, a total
 * price, and the data for each business, all through plain accessors.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

import java.util.List;

public class ShopCartInfoBean {
    private boolean allSelect;
    /**
     * Unlike the string amounts in CartOrderPayBean, this total is a double, so any display needs
     * its own formatting and rounding.
     */
    private double total_price;
    private boolean canPay;

    private List<CartBussinessBean> business_data;

    public boolean isAllSelect() {
        return allSelect;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public List<CartBussinessBean> getBusiness_data() {
        return business_data;
    }

    public void setBusiness_data(List<CartBussinessBean> business_data) {
        this.business_data = business_data;
    }

    public boolean isCanPay() {
        return canPay;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }
}
