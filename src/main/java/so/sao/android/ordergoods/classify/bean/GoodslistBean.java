package so.sao.android.ordergoods.classify.bean;

import java.util.List;

/**
 * One page of a class's goods list, with the number of pages there are.
 */
public class GoodslistBean {

    private int total_page;
    private List<GoodslistGoodsBean> goods;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<GoodslistGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodslistGoodsBean> goods) {
        this.goods = goods;
    }
}
