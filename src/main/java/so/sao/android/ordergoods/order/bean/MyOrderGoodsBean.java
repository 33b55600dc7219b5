package so.sao.android.ordergoods.order.bean;

import java.util.List;

/**
 * The goods of one business inside an order of the order lists.
 */
public class MyOrderGoodsBean {

    private List<MyOrderGoodlistBean> goodlist;

    public List<MyOrderGoodlistBean> getGoodlist() {
        return goodlist;
    }

    public void setGoodlist(List<MyOrderGoodlistBean> goodlist) {
        this.goodlist = goodlist;
    }
}
