package so.sao.android.ordergoods.shoppingcart.bean;

/**
 * Number of goods in the cart.
 */
public class CartGoodNumBean {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
