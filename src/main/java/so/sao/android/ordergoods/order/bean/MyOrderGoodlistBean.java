package so.sao.android.ordergoods.order.bean;

/**
 * One goods of an order in the order lists.
 */
public class MyOrderGoodlistBean {

    private String good_pic;

    public String getGood_pic() {
        return good_pic;
    }

    public void setGood_pic(String good_pic) {
        this.good_pic = good_pic;
    }
}
