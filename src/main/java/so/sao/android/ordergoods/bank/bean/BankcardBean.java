package so.sao.android.ordergoods.bank.bean;

/**
 * One bound bank card. bankId is what a delete request sends; cardNo is what a card payment
 * carries.
 */
public class BankcardBean {

    private String bankId;
    private String bankName;
    private String bankStyle;
    private String cardNo;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankStyle() {
        return bankStyle;
    }

    public void setBankStyle(String bankStyle) {
        this.bankStyle = bankStyle;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
