/*
 * Plain data holder with seven String fields for one goods entry, each with a matching getter and
 * setter and no other logic.
 */
package so.sao.android.ordergoods.discountpromotion.bean;

public class TaocanGoodsBean {

    private String goods_pic;
    private String goods_name;
    private String goods_story;
    private String goods_stand;
    /**
     * goods_kucun is also text, and nothing here checks that it holds a number.
     */
    private String goods_kucun;
    /**
     * The current and previous prices are both Strings, so any formatting or comparison is left to
     * callers.
     */
    private String goods_now_price;
    private String goods_pre_price;

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_story() {
        return goods_story;
    }

    public void setGoods_story(String goods_story) {
        this.goods_story = goods_story;
    }

    public String getGoods_stand() {
        return goods_stand;
    }

    public void setGoods_stand(String goods_stand) {
        this.goods_stand = goods_stand;
    }

    public String getGoods_kucun() {
        return goods_kucun;
    }

    public void setGoods_kucun(String goods_kucun) {
        this.goods_kucun = goods_kucun;
    }

    public String getGoods_now_price() {
        return goods_now_price;
    }

    public void setGoods_now_price(String goods_now_price) {
        this.goods_now_price = goods_now_price;
    }

    public String getGoods_pre_price() {
        return goods_pre_price;
    }

    public void setGoods_pre_price(String goods_pre_price) {
        this.goods_pre_price = goods_pre_price;
    }
}
