package so.sao.android.ordergoods.classify.bean;

/**
 * One property of a goods item, shown on the detail screen as its name and value.
 */
public class PropertyBean {

    private String property_name;
    private String value_name;

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getValue_name() {
        return value_name;
    }

    public void setValue_name(String value_name) {
        this.value_name = value_name;
    }
}
