package so.sao.android.ordergoods.classify.bean;

/**
 * One value of a filter property.
 */
public class ValueDataBean {

    private String value_id;
    private String value_name;
    /**
     * Selection state for the filter grid; not part of the server data.
     */
    private boolean isSelect;

    public String getValue_id() {
        return value_id;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }

    public String getValue_name() {
        return value_name;
    }

    public void setValue_name(String value_name) {
        this.value_name = value_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
