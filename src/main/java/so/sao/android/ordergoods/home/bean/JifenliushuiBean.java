package so.sao.android.ordergoods.home.bean;

/**
 * One entry of the points flow. direction names whether the points went up or down; num is the
 * amount without sign.
 */
public class JifenliushuiBean {

    private String reason_str;
    private String date;
    private String direction;
    private String num;

    public String getReason_str() {
        return reason_str;
    }

    public void setReason_str(String reason_str) {
        this.reason_str = reason_str;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
