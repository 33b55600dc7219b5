package so.sao.android.ordergoods.order.bean;

/**
 * A reason for cancelling an order: the text shown and the type sent back.
 */
public class MyOrderCancelTypeBean {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
