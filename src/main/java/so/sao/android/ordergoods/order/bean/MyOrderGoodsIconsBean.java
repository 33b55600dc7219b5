/*
 * Groups a MyOrderGoodsBean list with an order id and an int type, and flattens every goods
 * picture into listimages when the object is built.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderGoodsIconsBean {
    private List<MyOrderGoodsBean> list;
    private List<String> listimages;
    private String orderid;
    private int type;

    public List<MyOrderGoodsBean> getList() {
        return list;
    }

    public List<String> getListimages() {
        return listimages;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getType() {
        return type;
    }

    /**
     * Pictures are copied entry by entry, then goods by goods. For example, entries with 3 and 1
     * goods give 4 strings, in that order. A null list or a null getGoodlist() result throws
     * NullPointerException.
     */
    public MyOrderGoodsIconsBean(List<MyOrderGoodsBean> list, String orderid, int type) {
        this.list = list;
        this.orderid = orderid;
        this.type = type;
        listimages = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<MyOrderGoodlistBean> goodlist = list.get(i).getGoodlist();
            for (int j = 0; j < goodlist.size(); j++) {
                MyOrderGoodlistBean goodlistbean = goodlist.get(j);
                listimages.add(goodlistbean.getGood_pic());
            }
        }
    }
}
