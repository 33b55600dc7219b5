package so.sao.android.ordergoods.order.bean;

/**
 * One returned goods: picture, name, spec (subname), number returned and price.
 */
public class OrderReturnListBean {

    private String pic;
    private String name;
    private String subname;
    private String num;
    private String price;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
