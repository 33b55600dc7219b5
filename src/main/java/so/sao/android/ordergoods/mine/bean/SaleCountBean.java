/*
 * Holds three report totals as strings, with plain getters and setters.
 */
package so.sao.android.ordergoods.mine.bean;

/**
 * Retail sales totals of the report.
 */
public class SaleCountBean {

    /**
     * Text, not numbers, so adding or comparing them needs a parse first.
     */
    private String total;
    private String pay_money;
    private String num;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
