package so.sao.android.ordergoods.acount.bean;

/**
 * Balance of the user-centre account; available_balance is kept as the server's string.
 */
public class BalanceinfoBean {

    private String available_balance;

    public String getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }
}
