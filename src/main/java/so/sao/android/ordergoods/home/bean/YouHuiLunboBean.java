/*
 * Holds a single String named pics behind a plain getter and setter.
 */
package so.sao.android.ordergoods.home.bean;

public class YouHuiLunboBean {
    private String pics;

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
