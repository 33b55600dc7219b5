package so.sao.android.ordergoods.classify.bean;

/**
 * One option of the sort popup, named by its label.
 */
public class IntegratedFilterBean {

    private String personName;
    private boolean isSelect;

    public IntegratedFilterBean(String personName) {
        this.personName = personName;
    }

    public String getPersonName() {
        return personName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
