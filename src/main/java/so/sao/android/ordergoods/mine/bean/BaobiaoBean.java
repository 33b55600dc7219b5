/*
 * Bundles the parts of one report: an int type, sales totals, a sales ranking, three category
 * summaries and a per-artisan list, each set and returned as the same object reference.
 */
package so.sao.android.ordergoods.mine.bean;

import java.util.List;

public class BaobiaoBean {

	private int type;
	private SaleCountBean sale_count;
	private SaleRankingAllBean sale_ranking;
	/**
	 * The service, goods and card summaries share the ServiceGoodsCardBean type, so one reader can
	 * handle all three.
	 */
	private ServiceGoodsCardBean service_count;
	private ServiceGoodsCardBean goods_count;
	private ServiceGoodsCardBean card_count;
	/**
	 * Null until set; the getter hands back the stored list itself, so a caller's changes to it
	 * show through here.
	 */
	private List<ArtisanCountBean> artisan_count;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public SaleCountBean getSale_count() {
		return sale_count;
	}

	public void setSale_count(SaleCountBean sale_count) {
		this.sale_count = sale_count;
	}

	public SaleRankingAllBean getSale_ranking() {
		return sale_ranking;
	}

	public void setSale_ranking(SaleRankingAllBean sale_ranking) {
		this.sale_ranking = sale_ranking;
	}

	public ServiceGoodsCardBean getService_count() {
		return service_count;
	}

	public void setService_count(ServiceGoodsCardBean service_count) {
		this.service_count = service_count;
	}

	public ServiceGoodsCardBean getGoods_count() {
		return goods_count;
	}

	public void setGoods_count(ServiceGoodsCardBean goods_count) {
		this.goods_count = goods_count;
	}

	public ServiceGoodsCardBean getCard_count() {
		return card_count;
	}

	public void setCard_count(ServiceGoodsCardBean card_count) {
		this.card_count = card_count;
	}

	public List<ArtisanCountBean> getArtisan_count() {
		return artisan_count;
	}

	public void setArtisan_count(List<ArtisanCountBean> artisan_count) {
		this.artisan_count = artisan_count;
	}

}
