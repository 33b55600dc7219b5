/*
 * Holds a seller's id, name, start value, three money amounts, follow state and list picture as
 * plain strings. It has only getters and setters and no logic of its own.
 */
package so.sao.android.ordergoods.classify.bean;

public class BusinessInfoBean {

    /**
     * Every field is a String, amounts included, so a caller that needs numbers must parse them
     * itself and handle nulls for fields never set.
     */
    private String business_id;
    private String business_name;
    private String business_start;
    private String order_line_money;
    private String free_line_money;
    private String fare_money;
    /**
     * The follow state is stored as text, not a boolean, so callers compare its string value.
     */
    private String is_follow;

    /**
     * list_pic is read and written through its own getter and setter like the other fields, and is
     * null until set.
     */
    private String list_pic;

    public String getList_pic() {
        return list_pic;
    }

    public void setList_pic(String list_pic) {
        this.list_pic = list_pic;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_start() {
        return business_start;
    }

    public void setBusiness_start(String business_start) {
        this.business_start = business_start;
    }

    public String getOrder_line_money() {
        return order_line_money;
    }

    public void setOrder_line_money(String order_line_money) {
        this.order_line_money = order_line_money;
    }

    public String getFree_line_money() {
        return free_line_money;
    }

    public void setFree_line_money(String free_line_money) {
        this.free_line_money = free_line_money;
    }

    public String getFare_money() {
        return fare_money;
    }

    public void setFare_money(String fare_money) {
        this.fare_money = fare_money;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
