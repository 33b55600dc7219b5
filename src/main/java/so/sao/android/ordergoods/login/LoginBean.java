/*
 * Carries the fields of a login reply. The getters and setters only store and return them, with no
 * checks, so a field never set stays null, or 0 for isvip.
 */
package so.sao.android.ordergoods.login;

/**
 * The session a login returns: apptoken for the shop server, token for the user centre, and the
 * shop and user details kept in the preferences. isvip is a number, stored as such.
 */
public class LoginBean {

    private String apptoken;
    private String token;
    private String saddress;
    private String sname;
    private String account_name;
    private String uid;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int isvip;
    private String vipName;
    /**
     * Kept as a string, so it is passed on exactly as received.
     */
    private String sid;

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSaddress() {
        return saddress;
    }

    public void setSaddress(String saddress) {
        this.saddress = saddress;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
