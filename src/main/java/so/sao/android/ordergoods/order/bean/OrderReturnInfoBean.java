/*
 * Carries the detail of one return as plain get/set fields: its sroid, the reason type and text,
 * the refund amount, a status code, picture URLs and the returned goods. The goods rows reuse the
 * order detail's goods fields through OrderReturnListBean.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.List;

/**
 * Detail of one return. status: 0/1 waiting for review, 2/3 waiting for the refund, 4 refunded,
 * -1 refused.
 */
public class OrderReturnInfoBean {

    private String sroid;
    private String reason_type;
    private String reason;
    /**
     * The amount is a String, so it is shown as received and must be parsed before any arithmetic.
     */
    private String refund_money;
    /**
     * An int that is 0 when it is never set, which under the class comment reads as waiting for
     * review.
     */
    private int status;
    /**
     * Both lists stay null until they are set, and the getters hand back the same objects without
     * copying them.
     */
    private List<String> pics;
    private List<OrderReturnListBean> goods_data;

    public String getSroid() {
        return sroid;
    }

    public void setSroid(String sroid) {
        this.sroid = sroid;
    }

    public String getReason_type() {
        return reason_type;
    }

    public void setReason_type(String reason_type) {
        this.reason_type = reason_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<OrderReturnListBean> getGoods_data() {
        return goods_data;
    }

    public void setGoods_data(List<OrderReturnListBean> goods_data) {
        this.goods_data = goods_data;
    }
}
