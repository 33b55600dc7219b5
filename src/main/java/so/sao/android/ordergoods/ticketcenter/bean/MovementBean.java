package so.sao.android.ordergoods.ticketcenter.bean;

/**
 * A coupon activity of the coupon centre: its id (aid), name and picture.
 */
public class MovementBean {

    private String aid;
    private String name;
    private String head_pic;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }
}
