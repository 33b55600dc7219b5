/*
 * Pairs a supplier's spid with its name; the setters store whatever they get, null included.
 */
package so.sao.android.ordergoods.mine.bean;

/**
 * A supplier to restock from.
 */
public class GysNameBean {

    private String spid;
    private String name;

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
