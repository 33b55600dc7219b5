package so.sao.android.ordergoods.classify.bean;

/**
 * One detail picture of a goods item.
 */
public class GoodsInfoImageListBean {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
