package so.sao.android.ordergoods.bank.bean;

/**
 * Answer to binding a card: the serialNo that the verification step sends back with the code.
 */
public class BindBankBean {

    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
