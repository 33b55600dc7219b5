package so.sao.android.ordergoods.discountpromotion.bean;

/**
 * A discount tag of the discount zone's discount popup: a name and its selection, as a brand tag.
 */
public class ZhekouBean extends PinpaiTagBean {
}
