package so.sao.android.ordergoods.order.bean;

/**
 * One returned goods: picture, name, spec (subname), number returned and price, the fields of a
 * goods of the order detail.
 */
public class OrderReturnListBean extends OrderChildListBean {
}
