/*
 * Carries one artisan's figures for a report: an id and a name, then an order count and an amount
 * for each of three categories (service, goods, card), plus a total pair. Every value is a String
 * that is stored and returned unchanged, with no parsing.
 */
package so.sao.android.ordergoods.mine.bean;

public class ArtisanCountBean {

	private String artisan_id;
	private String name;
	/**
	 * Order and money fields come in pairs per category; the total pair is set on its own and is
	 * not summed from the other three here.
	 */
	private String service_order;
	private String service_money;
	private String goods_order;
	private String goods_money;
	private String card_order;
	private String card_money;
	private String total_order;
	private String total_money;

	public String getArtisan_id() {
		return artisan_id;
	}

	public void setArtisan_id(String artisan_id) {
		this.artisan_id = artisan_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getService_order() {
		return service_order;
	}

	public void setService_order(String service_order) {
		this.service_order = service_order;
	}

	public String getService_money() {
		return service_money;
	}

	public void setService_money(String service_money) {
		this.service_money = service_money;
	}

	public String getGoods_order() {
		return goods_order;
	}

	public void setGoods_order(String goods_order) {
		this.goods_order = goods_order;
	}

	public String getGoods_money() {
		return goods_money;
	}

	public void setGoods_money(String goods_money) {
		this.goods_money = goods_money;
	}

	public String getCard_order() {
		return card_order;
	}

	public void setCard_order(String card_order) {
		this.card_order = card_order;
	}

	public String getCard_money() {
		return card_money;
	}

	public void setCard_money(String card_money) {
		this.card_money = card_money;
	}

	public String getTotal_order() {
		return total_order;
	}

	public void setTotal_order(String total_order) {
		this.total_order = total_order;
	}

	public String getTotal_money() {
		return total_money;
	}

	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}

}
