/*
 * Public skid and integer state, read and written directly without accessors.
 */
package so.sao.android.ordergoods.home.bean;

public class SeckillStateBean {
    public String skid;
    public int state;
}
