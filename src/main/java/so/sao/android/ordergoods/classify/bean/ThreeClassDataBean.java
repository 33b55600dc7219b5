/*
 * Holds one entry with an id, a name, a boolean selection state and two nested lists of property
 * and brand beans, all reached through plain getters and setters.
 */
package so.sao.android.ordergoods.classify.bean;

import java.util.List;

public class ThreeClassDataBean {

    private String three_class_id;
    private String three_class_name;
    /**
     * A primitive, so a new bean starts unselected as false, and setSelect is the only way to
     * change it.
     */
    private boolean isSelect;
    private List<PropertyDataBean> property_data;
    private List<BrandDataInfoBean> brand_data;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the list itself, so edits through it change this bean; it stays null until
     * setProperty_data is called.
     */
    public List<PropertyDataBean> getProperty_data() {
        return property_data;
    }

    public String getThree_class_id() {
        return three_class_id;
    }

    public void setThree_class_id(String three_class_id) {
        this.three_class_id = three_class_id;
    }

    public String getThree_class_name() {
        return three_class_name;
    }

    public void setThree_class_name(String three_class_name) {
        this.three_class_name = three_class_name;
    }

    public void setProperty_data(List<PropertyDataBean> property_data) {
        this.property_data = property_data;
    }

    public List<BrandDataInfoBean> getBrand_data() {
        return brand_data;
    }

    public void setBrand_data(List<BrandDataInfoBean> brand_data) {
        this.brand_data = brand_data;
    }
}
