/*
 * Groups the home-screen sections into one object, and each section uses one of four bean types.
 * WeiFenLeiBean holds homepage_discount and wxb2b_index_cate. WeiCuXiaoBean holds seckill,
 * promotion and group purchase. WeiJiaodianBean holds weib2b_index_foucs, and WeiShangJiaBean
 * holds the business section. The class has only getters and setters, and any section left unset
 * stays null, so readers check each section before using it.
 */
package so.sao.android.ordergoods.home.bean;

/**
 * 首页广告请求
 */
public class HomeGuangGaoBean {
    private WeiFenLeiBean homepage_discount,wxb2b_index_cate;
    /**
     * Three sections share WeiCuXiaoBean, so one piece of code can render any of them.
     */
    private WeiCuXiaoBean  wxb2b_index_seckill,wxb2b_index_promotion, wxb2b_index_group_purchase;
    /**
     * The accessor names repeat this field name exactly, so renaming the field means renaming
     * getWeib2b_index_foucs and setWeib2b_index_foucs as well.
     */
    private WeiJiaodianBean  weib2b_index_foucs;
    private WeiShangJiaBean  wxb2b_index_business;

    public WeiCuXiaoBean getWxb2b_index_group_purchase() {
        return wxb2b_index_group_purchase;
    }

    public void setWxb2b_index_group_purchase(WeiCuXiaoBean wxb2b_index_group_purchase) {
        this.wxb2b_index_group_purchase = wxb2b_index_group_purchase;
    }

    public WeiCuXiaoBean getWxb2b_index_seckill() {
        return wxb2b_index_seckill;
    }

    public void setWxb2b_index_seckill(WeiCuXiaoBean wxb2b_index_seckill) {
        this.wxb2b_index_seckill = wxb2b_index_seckill;
    }

    public WeiFenLeiBean getHomepage_discount() {
        return homepage_discount;
    }

    public void setHomepage_discount(WeiFenLeiBean homepage_discount) {
        this.homepage_discount = homepage_discount;
    }

    public WeiJiaodianBean getWeib2b_index_foucs() {
        return weib2b_index_foucs;
    }

    public void setWeib2b_index_foucs(WeiJiaodianBean weib2b_index_foucs) {
        this.weib2b_index_foucs = weib2b_index_foucs;
    }

    public WeiCuXiaoBean getWxb2b_index_promotion() {
        return wxb2b_index_promotion;
    }

    public void setWxb2b_index_promotion(WeiCuXiaoBean wxb2b_index_promotion) {
        this.wxb2b_index_promotion = wxb2b_index_promotion;
    }

    public WeiFenLeiBean getWxb2b_index_cate() {
        return wxb2b_index_cate;
    }

    public void setWxb2b_index_cate(WeiFenLeiBean wxb2b_index_cate) {
        this.wxb2b_index_cate = wxb2b_index_cate;
    }

    /**
     * Returns null when no business section was set.
     */
    public WeiShangJiaBean getWxb2b_index_business() {
        return wxb2b_index_business;
    }

    public void setWxb2b_index_business(WeiShangJiaBean wxb2b_index_business) {
        this.wxb2b_index_business = wxb2b_index_business;
    }
}
