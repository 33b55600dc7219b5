/*
 * Holds one integer image id, with the same shape as HomeLunboBean.
 */
package so.sao.android.ordergoods.home.bean;

public class HomegoodsBean {
    private int imageid;

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }
}
