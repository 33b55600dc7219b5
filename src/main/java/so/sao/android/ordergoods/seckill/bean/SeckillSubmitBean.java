package so.sao.android.ordergoods.seckill.bean;

/**
 * The pay number of a submitted seckill order.
 */
public class SeckillSubmitBean {

    private String pay_no;

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }
}
