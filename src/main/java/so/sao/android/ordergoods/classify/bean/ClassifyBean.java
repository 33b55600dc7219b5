/*
 * Describes one second-level category: its id and name, its third-level entries, its brands, and a
 * selection flag for the UI. Callers set isSelect to mark the chosen category, while the other
 * fields carry the category's data.
 */
package so.sao.android.ordergoods.classify.bean;

import java.util.List;

public class ClassifyBean {
    private String second_class_id;
    private String second_class_name;
    /**
     * Both lists stay null until set. The getters return the stored list itself, so a change made
     * through a getter shows up in this bean.
     */
    private List<ThreeClassDataBean> three_class_data;
    private List<BrandDataInfoBean> brand_data;
    /**
     * False for a new bean until setSelect is called.
     */
    private boolean isSelect;
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<BrandDataInfoBean> getBrand_data() {
        return brand_data;
    }

    public void setBrand_data(List<BrandDataInfoBean> brand_data) {
        this.brand_data = brand_data;
    }


    public String getSecond_class_id() {
        return second_class_id;
    }

    public void setSecond_class_id(String second_class_id) {
        this.second_class_id = second_class_id;
    }

    public String getSecond_class_name() {
        return second_class_name;
    }

    public void setSecond_class_name(String second_class_name) {
        this.second_class_name = second_class_name;
    }

    public List<ThreeClassDataBean> getThree_class_data() {
        return three_class_data;
    }

    public void setThree_class_data(List<ThreeClassDataBean> three_class_data) {
        this.three_class_data = three_class_data;
    }
}
