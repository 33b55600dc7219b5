package so.sao.android.ordergoods.classify.bean;

/**
 * A shop discount on a goods item. discount is the share of the price paid, in percent; the
 * detail screen shows it divided by 10 (80 shows as 8).
 */
public class BusinessDiscountBean {

    private double discount;
    private String name;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
