/*
 * Holds a class, an icon int and a name; the three-argument constructor leaves type at 0.
 */
package so.sao.android.ordergoods.home.bean;

public class HomeBean {
    public int type;
    public Class<?> cls;
    public int icon;
    public String name;

    public HomeBean() {
    }

    public HomeBean(Class<?> cls, int icon, String name) {
        this.cls = cls;
        this.icon = icon;
        this.name = name;
    }
}
