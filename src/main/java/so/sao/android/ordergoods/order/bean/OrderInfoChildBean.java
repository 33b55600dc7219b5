/*
 * Plain getter/setter holder for one goods entry. It holds name, picture, spec and unit strings,
 * an int count and type, a double price plus a separate string price, a BusinessDiscountBean, a
 * ManjianBean and a nested list of OrderChildListBean.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.List;

import so.sao.android.ordergoods.classify.bean.BusinessDiscountBean;
import so.sao.android.ordergoods.classify.bean.ManjianBean;

public class OrderInfoChildBean {

    /**
     * Object fields such as bd_info and manjian_activity stay null until their setters run, so
     * readers must check before use.
     */
    private  BusinessDiscountBean bd_info;
    /**
     * good_count and goods_type are primitive ints and read 0 when never set.
     */
    private  int good_count;
    private  String good_name;
    private  String good_pic;
    /**
     * Kept as a double, so adding prices together can pick up binary rounding error.
     */
    private  double good_price;
    private  String good_stanrd;
    private  String good_unit;
    private  int goods_type;

    private ManjianBean manjian_activity;

    /**
     * Nests further OrderChildListBean rows under this entry. The setter stores the given list
     * reference as is.
     */
    private  List<OrderChildListBean> goods_data;
    /**
     * A String, while good_price is a double. Nothing here converts one into the other, so any
     * comparison needs parsing by the caller.
     */
    private String raw_good_price;

    public String getRaw_good_price() {
        return raw_good_price;
    }

    public void setRaw_good_price(String raw_good_price) {
        this.raw_good_price = raw_good_price;
    }

    public ManjianBean getManjian_activity() {
        return manjian_activity;
    }

    public void setManjian_activity(ManjianBean manjian_activity) {
        this.manjian_activity = manjian_activity;
    }

    public BusinessDiscountBean getBd_info() {
        return bd_info;
    }

    public void setBd_info(BusinessDiscountBean bd_info) {
        this.bd_info = bd_info;
    }

    public int getGood_count() {
        return good_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_pic() {
        return good_pic;
    }

    public void setGood_pic(String good_pic) {
        this.good_pic = good_pic;
    }

    public double getGood_price() {
        return good_price;
    }

    public void setGood_price(double good_price) {
        this.good_price = good_price;
    }

    public String getGood_stanrd() {
        return good_stanrd;
    }

    public void setGood_stanrd(String good_stanrd) {
        this.good_stanrd = good_stanrd;
    }

    public String getGood_unit() {
        return good_unit;
    }

    public void setGood_unit(String good_unit) {
        this.good_unit = good_unit;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public List<OrderChildListBean> getGoods_data() {
        return goods_data;
    }

    public void setGoods_data(List<OrderChildListBean> goods_data) {
        this.goods_data = goods_data;
    }

}
