package so.sao.android.ordergoods.classify.bean;

/**
 * One brand of a class, as offered in the brand filter.
 */
public class BrandDataInfoBean {

    private String brand_id;
    private String brand_name;
    /**
     * Selection state for the filter list; not part of the server data.
     */
    private boolean isSelect;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
