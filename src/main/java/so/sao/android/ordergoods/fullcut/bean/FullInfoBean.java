package so.sao.android.ordergoods.fullcut.bean;

/**
 * Details of one full-reduction activity: its name, the shop (b_name), its period and its
 * description (descp). The times are shown as the server sends them.
 */
public class FullInfoBean {

    private String name;
    private String b_name;
    private String start_time;
    private String end_time;
    private String descp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }
}
