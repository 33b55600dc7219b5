/*
 * Carries one coupon of an offer activity: its type, state, value, usage conditions, limits and
 * validity time. The fields that select a case (status, subtype) and the count num are ints, while
 * the texts shown to the user are strings kept as received.
 */
package so.sao.android.ordergoods.home.bean;

/**
 * One coupon of an offer activity. subtype 1 to 4 is cash, discount, goods or points; num is how
 * many of it the activity gives.
 */
public class YouHuiQuanBean {

    private int status;
    private int subtype;
    private String coupon_id;
    /**
     * A string, so a cash amount or discount rate reaches the screen exactly as received, without
     * float rounding.
     */
    private String value;
    private String condition;
    private String limit_business;
    private String time;
    private String limit_goods;
    private String limit_apply_goods;
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int num;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getLimit_business() {
        return limit_business;
    }

    public void setLimit_business(String limit_business) {
        this.limit_business = limit_business;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLimit_goods() {
        return limit_goods;
    }

    public void setLimit_goods(String limit_goods) {
        this.limit_goods = limit_goods;
    }

    public String getLimit_apply_goods() {
        return limit_apply_goods;
    }

    public void setLimit_apply_goods(String limit_apply_goods) {
        this.limit_apply_goods = limit_apply_goods;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
