package so.sao.android.ordergoods.mine.bean;

/**
 * Name, count and total of one section (service, goods or card) of the report.
 */
public class ServiceGoodsCardBean {

    private String name;
    private String num;
    private String total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
