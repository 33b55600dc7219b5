package so.sao.android.ordergoods.mine.bean;

/**
 * One province, city or district of the region picker. Each level fills only its own name and id;
 * select is set on the client to mark the picked row and is not sent by the server.
 */
public class AddressBean {

    private String province;
    private String province_id;
    private String city;
    private String city_id;
    private String district;
    private String discrict_id;
    private boolean select;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDiscrict_id() {
        return discrict_id;
    }

    public void setDiscrict_id(String discrict_id) {
        this.discrict_id = discrict_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
