package so.sao.android.ordergoods.home.bean;

/**
 * The home page's focus ad position: medias are the banner pictures.
 */
public class WeiJiaodianBean extends WeiCuXiaoBean {
}
