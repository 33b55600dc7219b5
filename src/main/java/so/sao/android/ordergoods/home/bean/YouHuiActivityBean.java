/*
 * Holds the details of one offer activity for the screen that shows them. The getters and setters
 * only store and return values, so nothing here computes or checks a field.
 */
package so.sao.android.ordergoods.home.bean;

import java.util.List;

/**
 * An offer activity. activity_type 0 and 1 label base_order_money differently; a base_order_money
 * of 0 means there is no minimum order.
 */
public class YouHuiActivityBean {

    private String name;
    private String time;
    private String goods_range;
    private String descp;
    private String business_name;
    /**
     * A float, so a test for no minimum order can compare it with 0 directly instead of parsing a
     * string.
     */
    private float base_order_money;
    /**
     * Only 0 and 1 are given meaning in this type's description; the field itself accepts any int.
     */
    private int activity_type;
    /**
     * Null when never set, as an unset object field is, so readers should check it before looping.
     */
    private List<YouHuiLunboBean> pics;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGoods_range() {
        return goods_range;
    }

    public void setGoods_range(String goods_range) {
        this.goods_range = goods_range;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public float getBase_order_money() {
        return base_order_money;
    }

    public void setBase_order_money(float base_order_money) {
        this.base_order_money = base_order_money;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public List<YouHuiLunboBean> getPics() {
        return pics;
    }

    public void setPics(List<YouHuiLunboBean> pics) {
        this.pics = pics;
    }
}
