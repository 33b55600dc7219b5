package so.sao.android.ordergoods.shoppingcart.bean;

/**
 * One goods row of the confirm order screen.
 */
public class CommitordergoodsBean {
}
