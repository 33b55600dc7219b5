/*
 * Holds one coupon of the coupon centre as plain fields with a getter and a setter for each, and
 * has no logic of its own. Every field but numbers is kept as a String, so callers compare and
 * parse them themselves.
 */
package so.sao.android.ordergoods.ticketcenter.bean;

/**
 * A coupon of the coupon centre. is_send "0" can still be claimed, "1" is claimed.
 */
public class GetNowTicketBean {

    /**
     * The coupon's id, kept as text, so compare it with equals rather than as a number.
     */
    private String cpid;
    private String name;
    private String new_coupon_type;
    private String b_name;
    private String btime;
    private String etime;
    /**
     * Kept as the raw string it arrives as; nothing in this class parses it.
     */
    private String goods_jdoc;
    /**
     * Also a raw string, kept apart from goods_jdoc and never checked against it here.
     */
    private String apply_goods_jdoc;
    /**
     * Kept as text, so a check must be written "1".equals(getIs_send()) rather than with ==, and a
     * missing value stays null.
     */
    private String is_send;
    /**
     * The one numeric field: an int that reads 0 when it was never set, so 0 cannot be told apart
     * from absent.
     */
    private int numbers;

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNew_coupon_type() {
        return new_coupon_type;
    }

    public void setNew_coupon_type(String new_coupon_type) {
        this.new_coupon_type = new_coupon_type;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getGoods_jdoc() {
        return goods_jdoc;
    }

    public void setGoods_jdoc(String goods_jdoc) {
        this.goods_jdoc = goods_jdoc;
    }

    public String getApply_goods_jdoc() {
        return apply_goods_jdoc;
    }

    public void setApply_goods_jdoc(String apply_goods_jdoc) {
        this.apply_goods_jdoc = apply_goods_jdoc;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }
}
