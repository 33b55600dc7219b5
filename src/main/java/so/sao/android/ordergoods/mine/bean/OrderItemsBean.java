package so.sao.android.ordergoods.mine.bean;

/**
 * Answer that carries an id (a created restock order) or a url (the reset password pages).
 */
public class OrderItemsBean {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
