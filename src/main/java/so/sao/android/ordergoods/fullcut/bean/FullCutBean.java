package so.sao.android.ordergoods.fullcut.bean;

/**
 * One full-reduction activity in the list: its id (aid) and its picture.
 */
public class FullCutBean {

    private String aid;
    private String head_pic;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }
}
