package so.sao.android.ordergoods.classify.bean;

/**
 * A promotion package that contains the goods item; bpid opens the package's detail screen.
 */
public class packageBean {

    private String bpid;
    private String bname;
    private String pic;

    public String getBpid() {
        return bpid;
    }

    public void setBpid(String bpid) {
        this.bpid = bpid;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
