package so.sao.android.ordergoods.discountpromotion.bean;

/**
 * A brand tag of the discount zone's brand popup.
 */
public class PinpaiTagBean {

    private String name;
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
