/*
 * Public id and enable flag, read and written directly without accessors.
 */
package so.sao.android.ordergoods.home.bean;

public class PromotionStateBean {
    public String id;
    public boolean enable;
}
