/*
 * Holds one group-purchase activity entry for the list screens: names and picture, prices kept as
 * text, and stock, state and participant counts as ints. Every member is a plain getter or setter
 * with no validation.
 */
package so.sao.android.ordergoods.grouppurchase.bean;

/**
 * 拼团购买--正在开团，预告开团
 */
public class GroupPurchaseBean {
    /**
     * "b_name":"超市",
     * "gpid":"1",
     * "price":"1.10",
     * "kucun_num":2 ,剩余库存
     * <p>
     * ret_type 活动状态   0 0=预告，1=正在进行中，2=已经结束 所以当0的目录才有raw_price
     * <p>
     * tuangou_num 已经多少人参与团购
     * name":"活动名称",
     * "pic":"图片",
     * "raw_price":"原价金额"
     */

    private String b_name;
    private String gpid;
    /**
     * Kept as text like raw_price; nothing here parses it, so a caller doing arithmetic on a value
     * such as "1.10" must convert it first.
     */
    private String price;
    /**
     * An unset int reads as 0, so a missing kucun_num looks the same as no stock left.
     */
    private int kucun_num;
    /**
     * Also reads 0 when the field is absent, which matches the first state in the note above.
     */
    private int ret_type;
    private int tuangou_num;
    private String name;
    private String pic;
    /**
     * Stays null until set, so code handling the other states should expect no value here.
     */
    private String raw_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGpid() {
        return gpid;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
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

    public int getKucun_num() {
        return kucun_num;
    }

    public void setKucun_num(int kucun_num) {
        this.kucun_num = kucun_num;
    }

    public int getRet_type() {
        return ret_type;
    }

    public void setRet_type(int ret_type) {
        this.ret_type = ret_type;
    }

    public int getTuangou_num() {
        return tuangou_num;
    }

    public void setTuangou_num(int tuangou_num) {
        this.tuangou_num = tuangou_num;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }
}
