/*
 * Carries a list of GoodsReturnBean items, a list of reason_type strings and a soid string.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.List;

public class GoodsReturnApplyDetailBean {

    private List<GoodsReturnBean> goods_info;

    /**
     * Unlike the other accessors, this reader has no get prefix, so callers reach the goods list
     * through goods_info().
     */
    public List<GoodsReturnBean> goods_info(){
        return goods_info;
    }
    private List<String> reason_type;
    private String soid;

    public void setGoods_info(List<GoodsReturnBean> goods_info) {
        this.goods_info = goods_info;
    }



    public List<String> getReason_type() {
        return reason_type;
    }

    public void setReason_type(List<String> reason_type) {
        this.reason_type = reason_type;
    }

    public String getSoid() {
        return soid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }
}
