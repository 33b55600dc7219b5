/*
 * Carries eleven values as a mutable record with one getter and one setter per field. The setters
 * store values without checks, and any field never set stays null, or 0.0 for the single double.
 */
package so.sao.android.ordergoods.home.bean;

public class HomeShopergoodsBean {
    private String bid;
    private String cid_jdoc;
    private String descp;
    /**
     * Kept as a String, so callers must parse it before doing arithmetic, unlike free_line_money
     * below.
     */
    private String fare_money;
    /**
     * The only numeric field, a primitive double, so it reads 0.0 rather than null when never set.
     */
    private double free_line_money;
    /**
     * A String rather than a boolean, so its meaning depends on the text callers compare it
     * against.
     */
    private String is_follow;
    private String name;
    private String order_line_money;
    private String pic;
    private String list_pic;
    /**
     * Like is_follow, this flag is held as free text.
     */
    private String is_free;

    public String getList_pic() {
        return list_pic;
    }

    public void setList_pic(String list_pic) {
        this.list_pic = list_pic;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid_jdoc() {
        return cid_jdoc;
    }

    public void setCid_jdoc(String cid_jdoc) {
        this.cid_jdoc = cid_jdoc;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getFare_money() {
        return fare_money;
    }

    public void setFare_money(String fare_money) {
        this.fare_money = fare_money;
    }

    /**
     * Returns the primitive, so an amount that was never set cannot be told apart from zero.
     */
    public double getFree_line_money() {
        return free_line_money;
    }

    public void setFree_line_money(double free_line_money) {
        this.free_line_money = free_line_money;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_line_money() {
        return order_line_money;
    }

    public void setOrder_line_money(String order_line_money) {
        this.order_line_money = order_line_money;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
