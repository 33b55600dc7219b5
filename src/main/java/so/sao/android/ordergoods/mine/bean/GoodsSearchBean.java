/*
 * Holds one goods search result as plain String fields in three groups: a good_ set with its own
 * business id and name, a goods_ set that adds ordering limits, sales, stock and a promotion flag,
 * and an unprefixed business id, name and cart count. Each setter stores its value as given and
 * each getter returns it. No field is copied into or derived from another, so code that reads the
 * good_ group sees nothing written to the goods_ group, and the reverse.
 */
package so.sao.android.ordergoods.mine.bean;

public class GoodsSearchBean {

	/**
	 * good_bussiness_id and good_bussiness_name are separate from bussiness_id and bussiness_name
	 * below; setting one pair leaves the other null.
	 */
	private String good_bussiness_id;
	private String good_bussiness_name;
	private String good_id;
	private String good_name;
	private String good_pic;
	private String good_price;// 商品价格
	private String good_specifications;// 规格名
	private String good_specifications_id;// 规格id
	private String good_unit;// 单位
	private String good_collect_status;
	/**
	 * Numbers such as good_count are text. Integer.parseInt on a null or non-numeric value throws
	 * NumberFormatException, so callers must check a value before parsing it.
	 */
	private String good_count;
	private String good_status;

	/**
	 * The goods_ fields mirror the good_ ones name for name but are stored independently.
	 */
	private String goods_id;
	private String goods_name;
	private String goods_pic;
	private String goods_price;// 价格
	private String goods_specifications;// 规格名
	private String goods_specifications_id;// 规格id
	private String goods_unit;// 单位
	private String goods_collect_status;// 收藏状态
	/**
	 * min_order_num and max_order_num are not checked against each other or against goods_count
	 * here.
	 */
	private String min_order_num;// 起订
	private String max_order_num;// 最大订购
	private String sell_num;// 销量
	private String goods_count;// 库存
	private String goods_status;
	/**
	 * promotion_flag is a String, so tests on it compare text rather than a boolean.
	 */
	private String promotion_flag;// 是否开启限时折扣

	private String bussiness_id;
	private String bussiness_name;
	/**
	 * cart_count is independent of goods_count, and nothing here keeps it within the ordering
	 * limits.
	 */
	private String cart_count;// 加入购物车数量

	public String getGood_bussiness_id() {
		return good_bussiness_id;
	}

	public void setGood_bussiness_id(String good_bussiness_id) {
		this.good_bussiness_id = good_bussiness_id;
	}

	public String getGood_bussiness_name() {
		return good_bussiness_name;
	}

	public void setGood_bussiness_name(String good_bussiness_name) {
		this.good_bussiness_name = good_bussiness_name;
	}

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

	public String getGood_name() {
		return good_name;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public String getGood_pic() {
		return good_pic;
	}

	public void setGood_pic(String good_pic) {
		this.good_pic = good_pic;
	}

	public String getGood_price() {
		return good_price;
	}

	public void setGood_price(String good_price) {
		this.good_price = good_price;
	}

	public String getGood_specifications() {
		return good_specifications;
	}

	public void setGood_specifications(String good_specifications) {
		this.good_specifications = good_specifications;
	}

	public String getGood_specifications_id() {
		return good_specifications_id;
	}

	public void setGood_specifications_id(String good_specifications_id) {
		this.good_specifications_id = good_specifications_id;
	}

	public String getGood_unit() {
		return good_unit;
	}

	public void setGood_unit(String good_unit) {
		this.good_unit = good_unit;
	}

	public String getGood_collect_status() {
		return good_collect_status;
	}

	public void setGood_collect_status(String good_collect_status) {
		this.good_collect_status = good_collect_status;
	}

	public String getGood_count() {
		return good_count;
	}

	public void setGood_count(String good_count) {
		this.good_count = good_count;
	}

	public String getGood_status() {
		return good_status;
	}

	public void setGood_status(String good_status) {
		this.good_status = good_status;
	}

	public String getMin_order_num() {
		return min_order_num;
	}

	public void setMin_order_num(String min_order_num) {
		this.min_order_num = min_order_num;
	}

	public String getMax_order_num() {
		return max_order_num;
	}

	public void setMax_order_num(String max_order_num) {
		this.max_order_num = max_order_num;
	}

	public String getSell_num() {
		return sell_num;
	}

	public void setSell_num(String sell_num) {
		this.sell_num = sell_num;
	}

	public String getPromotion_flag() {
		return promotion_flag;
	}

	public void setPromotion_flag(String promotion_flag) {
		this.promotion_flag = promotion_flag;
	}

	public String getBussiness_id() {
		return bussiness_id;
	}

	public void setBussiness_id(String bussiness_id) {
		this.bussiness_id = bussiness_id;
	}

	public String getBussiness_name() {
		return bussiness_name;
	}

	public void setBussiness_name(String bussiness_name) {
		this.bussiness_name = bussiness_name;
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

	public String getGoods_pic() {
		return goods_pic;
	}

	public void setGoods_pic(String goods_pic) {
		this.goods_pic = goods_pic;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getGoods_specifications() {
		return goods_specifications;
	}

	public void setGoods_specifications(String goods_specifications) {
		this.goods_specifications = goods_specifications;
	}

	public String getGoods_specifications_id() {
		return goods_specifications_id;
	}

	public void setGoods_specifications_id(String goods_specifications_id) {
		this.goods_specifications_id = goods_specifications_id;
	}

	public String getGoods_unit() {
		return goods_unit;
	}

	public void setGoods_unit(String goods_unit) {
		this.goods_unit = goods_unit;
	}

	public String getGoods_collect_status() {
		return goods_collect_status;
	}

	public void setGoods_collect_status(String goods_collect_status) {
		this.goods_collect_status = goods_collect_status;
	}

	/**
	 * Reads goods_count, not good_count, which has its own getter above.
	 */
	public String getGoods_count() {
		return goods_count;
	}

	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}

	public String getGoods_status() {
		return goods_status;
	}

	public void setGoods_status(String goods_status) {
		this.goods_status = goods_status;
	}

	/**
	 * Returns cart_count as last set, or null if it was never set.
	 */
	public String getCart_count() {
		return cart_count;
	}

	public void setCart_count(String cart_count) {
		this.cart_count = cart_count;
	}

}
