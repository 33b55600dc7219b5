/*
 * Holds the cashier's answer to a pay request; credential carries its H5 html or pay url.
 */
package so.sao.android.ordergoods.pay.bean;

public class PaysBean {

    private Credential credential;

    public Credential getCredential() {
        return credential;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
    }
}
