/*
 * Carries two values: a pay_url string and a nested Pay_no object holding the pay_no and stoid
 * strings. Every member is a plain getter or setter with no checks, so an absent value simply
 * stays null.
 */
package so.sao.android.ordergoods.grouppurchase.bean;

public class GropuPurchaseSubmitBean {

    /**
     * pay_url :
     * pay_no : {"stoid":"如有值，生成订单成功，否则失败","pay_no":"如有值，生成支付记录单成功，否则失败"}
     */

    private String pay_url;
    private Pay_no pay_no;

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public Pay_no getPay_no() {
        return pay_no;
    }

    public void setPay_no(Pay_no pay_no) {
        this.pay_no = pay_no;
    }

    /**
     * A non-static inner class, so code that creates a Pay_no directly needs an enclosing
     * GropuPurchaseSubmitBean instance, as in outer.new Pay_no().
     */
    public class Pay_no {
        /**
         * stoid : 如有值，生成订单成功，否则失败
         * pay_no : 如有值，生成支付记录单成功，否则失败
         */

        private String pay_no;
        private String stoid;

        public String getPay_no() {
            return pay_no;
        }

        public void setPay_no(String pay_no) {
            this.pay_no = pay_no;
        }

        public String getStoid() {
            return stoid;
        }

        public void setStoid(String stoid) {
            this.stoid = stoid;
        }
    }
}
