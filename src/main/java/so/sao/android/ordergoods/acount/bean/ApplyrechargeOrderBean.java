package so.sao.android.ordergoods.acount.bean;

/**
 * A recharge order just applied for; its id is the pay number handed to the pay screen.
 */
public class ApplyrechargeOrderBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
