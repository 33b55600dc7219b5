/*
 * Pairs a string id with an int state; state reads 0 until assigned.
 */
package so.sao.android.ordergoods.home.bean;

public class GroupPurchaseStateBean {
    public String id;
    public int state;
}
