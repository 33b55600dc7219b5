package so.sao.android.ordergoods.home.bean;

/**
 * One entry of the balance flow. direction names whether the balance went up or down; amount is
 * without sign.
 */
public class YueliushuiBean {

    private String type;
    private String date;
    private String direction;
    private String amount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
