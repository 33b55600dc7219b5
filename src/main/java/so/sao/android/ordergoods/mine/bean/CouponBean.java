/*
 * Holds one coupon as received, with plain getters and setters and no checks. Only subtype and num
 * are numbers; amounts, times and goods stay as text.
 */
package so.sao.android.ordergoods.mine.bean;

/**
 * A coupon of the user's own coupon list. subtype: 1 cash, 2 discount, 3 goods, 4 points.
 */
public class CouponBean {

    /**
     * An unset int reads 0, which is none of the four listed subtypes, so a switch on it matches
     * no listed case.
     */
    private int subtype;
    private String cpid;
    private String coupon_name;
    /**
     * A threshold kept as text, so comparing it with an order total needs a parse first, e.g.
     * "100.00" to 100.0.
     */
    private String base_order_money;
    private String business;
    /**
     * Start and end stay strings as given, and nothing here parses or compares them.
     */
    private String s_time;
    private String e_time;
    private String goods;
    private String apply_goods;
    /**
     * 0 until set, like any int field.
     */
    private int num;

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getBase_order_money() {
        return base_order_money;
    }

    public void setBase_order_money(String base_order_money) {
        this.base_order_money = base_order_money;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getS_time() {
        return s_time;
    }

    public void setS_time(String s_time) {
        this.s_time = s_time;
    }

    public String getE_time() {
        return e_time;
    }

    public void setE_time(String e_time) {
        this.e_time = e_time;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getApply_goods() {
        return apply_goods;
    }

    public void setApply_goods(String apply_goods) {
        this.apply_goods = apply_goods;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
