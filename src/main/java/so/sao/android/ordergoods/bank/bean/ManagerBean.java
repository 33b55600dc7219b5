package so.sao.android.ordergoods.bank.bean;

/**
 * The account holder's details, used to prefill the add-card form. manager_id is the holder's
 * identity card number.
 */
public class ManagerBean {

    private String manager_id;
    private String manager_name;
    private String manager_telephone;

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getManager_telephone() {
        return manager_telephone;
    }

    public void setManager_telephone(String manager_telephone) {
        this.manager_telephone = manager_telephone;
    }
}
