/*
 * Three public string fields, name, desc and pic, all null until assigned.
 */
package so.sao.android.ordergoods.home.bean;

public class HomeBusinessBean {
    public String name, desc, pic;
}
