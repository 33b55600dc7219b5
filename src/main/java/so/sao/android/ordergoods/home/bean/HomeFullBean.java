/*
 * Two public string fields, id and pic, both null until assigned.
 */
package so.sao.android.ordergoods.home.bean;

/**
 * 首页满减活动
 */
public class HomeFullBean {
    public String id, pic;
}
