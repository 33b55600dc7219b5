/*
 * Plain holder for one record. It has sroid, reason and reason_type strings, a num and a
 * refund_money string, two int status codes, a time string, an OrderReturnListBean goods list and
 * a list of picture strings.
 */
package so.sao.android.ordergoods.order.bean;

import java.util.List;

public class ReturnRecordBean {

    private String sroid;
    /**
     * A single string here, whereas GoodsReturnApplyDetailBean holds reason_type as a list of
     * strings.
     */
    private String reason_type;
    private String reason;
    private List<OrderReturnListBean> goods_data;
    /**
     * num and refund_money are strings, not numbers, so arithmetic or numeric comparison needs
     * parsing first.
     */
    private String num;
    private String refund_money;
    /**
     * status and refund_money_status are bare ints with no constants defined here, and both read 0
     * when never set.
     */
    private int status;
    private int refund_money_status;
    private String time;
    /**
     * pics and goods_data stay null until set. Their setters store the given list reference
     * without copying it.
     */
    private List<String> pics;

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

    public List<OrderReturnListBean> getGoods_data() {
        return goods_data;
    }

    public void setGoods_data(List<OrderReturnListBean> goods_data) {
        this.goods_data = goods_data;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public int getRefund_money_status() {
        return refund_money_status;
    }

    public void setRefund_money_status(int refund_money_status) {
        this.refund_money_status = refund_money_status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
