/*
 * Holds the data of one promotion's detail page as plain fields with getters and setters and no
 * logic. Every scalar is a string, including prices, sales, order limits and goods_count, so
 * callers parse them before doing arithmetic. The two boolean flags read false when unset. The two
 * nested lists, goods_jdoc and detail_pics, are stored and returned as the same objects, and
 * either can be null.
 */
package so.sao.android.ordergoods.home.bean;

import java.util.List;

import so.sao.android.ordergoods.classify.bean.GoodsInfoImageListBean;

/**
 * 促销 用来存放详情页的数据
 */
public class CuXiaoInfoBean {
    /**
     * All fifteen values are strings and stay null until set. Numbers such as price "9.90" or
     * min_order_num "2" arrive as text.
     */
    private String bpid, bid,wid,pic,raw_price,price,sell_num,min_order_num,max_order_num,name,descp,return_time,timestr,condstr,goods_count;
    /**
     * These are primitives, so a missing value reads false rather than null.
     */
    private boolean coupon_flag,return_flag;
    /**
     * A list of GoodsJdocBean entries for this promotion, null unless a setter or mapper fills it.
     */
    private List<GoodsJdocBean> goods_jdoc;
    /**
     * Detail images use GoodsInfoImageListBean from the classify package. The value is null when
     * unset.
     */
    private List<GoodsInfoImageListBean> detail_pics;

    public String getBpid() {
        return bpid;
    }

    public void setBpid(String bpid) {
        this.bpid = bpid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRaw_price() {
        return raw_price;
    }

    public void setRaw_price(String raw_price) {
        this.raw_price = raw_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getMin_order_num() {
        return min_order_num;
    }

    /**
     * The value is stored exactly as given. Nothing here compares it with max_order_num.
     */
    public void setMin_order_num(String min_order_num) {
        this.min_order_num = min_order_num;
    }

    public String getMax_order_num() {
        return max_order_num;
    }

    public void setMax_order_num(String max_order_num) {
        this.max_order_num = max_order_num;
    }

    public boolean isCoupon_flag() {
        return coupon_flag;
    }

    public void setCoupon_flag(boolean coupon_flag) {
        this.coupon_flag = coupon_flag;
    }

    public boolean isReturn_flag() {
        return return_flag;
    }

    public void setReturn_flag(boolean return_flag) {
        this.return_flag = return_flag;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list object itself, so adding to or removing from it changes this bean.
     */
    public List<GoodsJdocBean> getGoods_jdoc() {
        return goods_jdoc;
    }

    public void setGoods_jdoc(List<GoodsJdocBean> goods_jdoc) {
        this.goods_jdoc = goods_jdoc;
    }

    public String getReturn_time() {
        return return_time;
    }

    public void setReturn_time(String return_time) {
        this.return_time = return_time;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public String getCondstr() {
        return condstr;
    }

    public void setCondstr(String condstr) {
        this.condstr = condstr;
    }

    /**
     * goods_count is text as well, so a caller needing a number parses it first. For example, "3"
     * becomes 3.
     */
    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public List<GoodsInfoImageListBean> getDetail_pics() {
        return detail_pics;
    }

    /**
     * Stores the given list by reference. A later change to the caller's list shows up here too.
     */
    public void setDetail_pics(List<GoodsInfoImageListBean> detail_pics) {
        this.detail_pics = detail_pics;
    }
}
