package so.sao.android.ordergoods.home.bean;

/**
 * The home page's shops ad position; medias are its ads.
 */
public class WeiShangJiaBean extends WeiCuXiaoBean {
}
