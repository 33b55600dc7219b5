package so.sao.android.ordergoods.home.bean;

/**
 * One ad of a home page ad position: its picture and the url a tap opens (may be empty).
 */
public class WeiLunBoBean {

    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
