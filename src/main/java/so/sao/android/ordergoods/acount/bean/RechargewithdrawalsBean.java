/*
 * Stores the balance figures and money limits used for recharge and withdrawal as strings. The
 * plain accessors store and return values unchanged.
 */
package so.sao.android.ordergoods.acount.bean;

public class RechargewithdrawalsBean {

    private String mid;
    private String balance;
    private String available_balance;
    /**
     * The minimum and maximum withdrawal amounts are separate strings. Nothing here checks that
     * the minimum is at most the maximum, so a caller comparing them must parse both first.
     */
    private String min_withdraw_money;
    private String max_withdraw_money;
    private String min_shop_recharge;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMax_withdraw_money() {
        return max_withdraw_money;
    }

    public void setMax_withdraw_money(String max_withdraw_money) {
        this.max_withdraw_money = max_withdraw_money;
    }

    public String getMin_shop_recharge() {
        return min_shop_recharge;
    }

    public void setMin_shop_recharge(String min_shop_recharge) {
        this.min_shop_recharge = min_shop_recharge;
    }

    public String getMin_withdraw_money() {
        return min_withdraw_money;
    }

    public void setMin_withdraw_money(String min_withdraw_money) {
        this.min_withdraw_money = min_withdraw_money;
    }
}
