/*
 * Groups one YouHuiActivityBean with a list of YouHuiQuanBean entries. Both start as null, and the
 * accessors store and return the references they are given.
 */
package so.sao.android.ordergoods.home.bean;

import java.util.List;

public class YouHuiInfoBean {
    private YouHuiActivityBean active;
    private List<YouHuiQuanBean> discount;

    public YouHuiActivityBean getActive() {
        return active;
    }

    public void setActive(YouHuiActivityBean active) {
        this.active = active;
    }

    public List<YouHuiQuanBean> getDiscount() {
        return discount;
    }

    public void setDiscount(List<YouHuiQuanBean> discount) {
        this.discount = discount;
    }
}
