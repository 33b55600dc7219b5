/*
 * Wraps a single pay_no string with a plain getter and setter.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

public class PayBean {

    private String pay_no;

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }
}
