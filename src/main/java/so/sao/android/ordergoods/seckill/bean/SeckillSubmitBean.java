package so.sao.android.ordergoods.seckill.bean;

import so.sao.android.ordergoods.shoppingcart.bean.PayBean;

/**
 * The pay number of a submitted seckill order, as a cart order's.
 */
public class SeckillSubmitBean extends PayBean {
}
