/*
 * Holds one payment order's details as returned by the order-detail request, with field names
 * matching the keys in the sample below. PayModel.getOrderDetail receives this bean and turns its
 * support_channel ids into the list of selectable payment methods through
 * PayUtils.getPayMethodList. It then hands both the bean and that list to the listener.
 */
package so.sao.android.ordergoods.pay.bean;

import java.util.List;

/**
 * 支付订单详情的Bean
 */

public class PayDetailBean {


    /**
     * id : 1
     * business_order_number : 1
     * amount_payable : 83.4
     * amount_payed : 3.4
     * support_channel : [12,11,2,90,91,92,93,94]
     * prepay_id:
     */

    private String id;
    private String business_order_number;
    /**
     * Total amount due for the order, kept as a double and compared with amount_payed for the part
     * already paid.
     */
    private double amount_payable;
    private double amount_payed;
    /**
     * Channel ids this order accepts, such as 12 or 82, which PayPresenter switches on.
     */
    private List<Integer> support_channel;
    /**
     * No code shown here reads this id.
     */
    private String prepay_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusiness_order_number() {
        return business_order_number;
    }

    public void setBusiness_order_number(String business_order_number) {
        this.business_order_number = business_order_number;
    }

    public double getAmount_payable() {
        return amount_payable;
    }

    public void setAmount_payable(double amount_payable) {
        this.amount_payable = amount_payable;
    }

    public double getAmount_payed() {
        return amount_payed;
    }

    public void setAmount_payed(double amount_payed) {
        this.amount_payed = amount_payed;
    }

    public List<Integer> getSupport_channel() {
        return support_channel;
    }

    public void setSupport_channel(List<Integer> support_channel) {
        this.support_channel = support_channel;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }
}
