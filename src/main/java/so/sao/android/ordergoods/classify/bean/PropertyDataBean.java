package so.sao.android.ordergoods.classify.bean;

import java.util.List;

/**
 * A property of a third-level class with the values it can be filtered by.
 */
public class PropertyDataBean {

    private String property_id;
    private String property_name;
    private List<ValueDataBean> value_data;
    /**
     * Selection state for the filter list; not part of the server data.
     */
    private boolean isSelect;

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public List<ValueDataBean> getValue_data() {
        return value_data;
    }

    public void setValue_data(List<ValueDataBean> value_data) {
        this.value_data = value_data;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
