package so.sao.android.ordergoods.home.bean;

/**
 * An ad position of the home page (discount or category); medias are its ads.
 */
public class WeiFenLeiBean extends WeiCuXiaoBean {
}
