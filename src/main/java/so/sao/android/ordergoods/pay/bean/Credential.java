package so.sao.android.ordergoods.pay.bean;

/**
 * What the cashier answers for a web pay: H5 html (channel 42) or a pay url (channel 72).
 */
public class Credential {

    private String h5html;
    private String payUrl;

    public String getH5html() {
        return h5html;
    }

    public void setH5html(String h5html) {
        this.h5html = h5html;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
