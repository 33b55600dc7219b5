package so.sao.android.ordergoods.ticketcenter.bean;

import so.sao.android.ordergoods.home.bean.YouhuijiheBean;

/**
 * A coupon activity of the coupon centre: its id (aid), name and picture, as in the offers list.
 */
public class MovementBean extends YouhuijiheBean {
}
