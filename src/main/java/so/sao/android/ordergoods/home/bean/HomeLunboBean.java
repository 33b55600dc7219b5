/*
 * Holds one integer image id behind a plain getter and setter.
 */
package so.sao.android.ordergoods.home.bean;

public class HomeLunboBean {
    private int imageid;

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }
}
