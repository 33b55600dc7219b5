/*
 * Holds one goods inside a promotion package: name, pic, subname and price, all Strings with plain
 * accessors.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

/**
 * One goods of a promotion (package) goods.
 */
public class CartGoodCuxBean {

    private String name;
    private String pic;
    private String subname;
    /**
     * price is text, so any total must parse it first. Every field stays null until it is set.
     */
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
