package so.sao.android.ordergoods.classify.bean;

/**
 * The full-reduction activity a goods item takes part in; aid opens the activity's page.
 */
public class ManjianBean {

    private String aid;
    private String name;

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
}
