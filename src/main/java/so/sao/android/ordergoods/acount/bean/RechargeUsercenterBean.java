/*
 * Holds one set of user-center values as plain strings: identifiers, name, contact person, service
 * phone, rating, balances, deposits, and order and card counts. The class only stores and returns
 * what is set. No method parses, formats or checks a value, and no field depends on another.
 */
package so.sao.android.ordergoods.acount.bean;

public class RechargeUsercenterBean {

    /**
     * Every field is a String with no initial value. Anything never set stays null, and its getter
     * returns null.
     */
    private String mid;
    private String name;
    private String sid;
    private String bail;
    private String point;
    private String linkman;
    private String service_tel;
    private String stars;
    /**
     * balance and available_balance are stored separately. Nothing here keeps one no larger than
     * the other or derives one from the other.
     */
    private String balance;
    private String available_balance;
    /**
     * Counts such as order_number and cards_number are held as text. A caller needing a number
     * must parse it and handle null or non-numeric input.
     */
    private String order_number;
    private String shop_foregift;
    private String cards_number;

    /**
     * The accessors are plain reads and writes with no conversion or validation. Setting an empty
     * string stores it as is.
     */
    public String getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public String getBail() {
        return bail;
    }

    public void setBail(String bail) {
        this.bail = bail;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCards_number() {
        return cards_number;
    }

    public void setCards_number(String cards_number) {
        this.cards_number = cards_number;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public String getShop_foregift() {
        return shop_foregift;
    }

    public void setShop_foregift(String shop_foregift) {
        this.shop_foregift = shop_foregift;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }
}
