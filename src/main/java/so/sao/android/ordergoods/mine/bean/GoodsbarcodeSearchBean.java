/*
 * Keeps one barcode search result in eight String fields with plain getters and setters. The field
 * set is the same as in GoodsbarcodeSearchAddBean, but the two classes are not related by type, so
 * values move between them only by copying each field.
 */
package so.sao.android.ordergoods.mine.bean;

public class GoodsbarcodeSearchBean {

	private String goods_id;
	private String goods_name;
	private String barcode;// 条形码
	private String restock;// 进货价
	private String price;// 销售价
	private String retail_unit;// 销售单位
	private String num;// 最新库存
	private String purchase_price;// 采购价

	/**
	 * purchase_price is declared last but its accessors come first; it is held apart from restock
	 * and price.
	 */
	public String getPurchase_price() {
		return purchase_price;
	}

	public void setPurchase_price(String purchase_price) {
		this.purchase_price = purchase_price;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getRestock() {
		return restock;
	}

	public void setRestock(String restock) {
		this.restock = restock;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRetail_unit() {
		return retail_unit;
	}

	public void setRetail_unit(String retail_unit) {
		this.retail_unit = retail_unit;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
