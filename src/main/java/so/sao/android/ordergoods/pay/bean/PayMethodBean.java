/*
 * Describes one entry in the payment method list: a display name, a numeric channel id, an icon
 * value and whether the entry can be chosen. An entry starts out selectable, and setCanUse(false)
 * disables it.
 */
package so.sao.android.ordergoods.pay.bean;

/**
 * 支付方式的bean类   用于展示 支付方式列表
 */
public class PayMethodBean {


    private String payMethodName;
    /**
     * Numeric channel id, spelled payMethdId in both the field and its accessors.
     */
    private int payMethdId;
    private int payMethodIcon;
    private boolean canUse=true; //是否可选，默认为true 禁用时为false

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public int getPayMethdId() {
        return payMethdId;
    }

    public void setPayMethdId(int payMethdId) {
        this.payMethdId = payMethdId;
    }

    public int getPayMethodIcon() {
        return payMethodIcon;
    }

    public void setPayMethodIcon(int payMethodIcon) {
        this.payMethodIcon = payMethodIcon;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    @Override
    public String toString() {
        // canUse is left out of this text, so two beans that differ only in whether they can be
        // used print the same string.
        return "PayMethodBean{" +
                "payMethodName='" + payMethodName + '\'' +
                ", payMethdId=" + payMethdId +
                ", payMethodIcon=" + payMethodIcon +
                '}';
    }
}
