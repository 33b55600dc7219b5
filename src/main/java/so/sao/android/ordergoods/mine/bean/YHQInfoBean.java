/*
 * Holds one offer record as eight String fields, each set and returned without parsing, so
 * amounts, the date range and flags reach callers as raw text.
 */
package so.sao.android.ordergoods.mine.bean;

public class YHQInfoBean {

	private String name;// 优惠券名称
	private String bname;// 商家名称
	/**
	 * base_order_money is text, so any threshold comparison has to parse it first.
	 */
	private String base_order_money;// 满消费多少金额
	private String c_value_jdoc;// 优惠
	private String goods_jdoc;// 优惠券内容约束
	private String apply_goods_jdoc;// 优惠券使用品类
	private String daterange;// 有效期
	/**
	 * is_firstorder is a String, not a boolean, so checks on it compare its text.
	 */
	private String is_firstorder;// 限首次交易使用标记

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public String getBase_order_money() {
		return base_order_money;
	}

	public void setBase_order_money(String base_order_money) {
		this.base_order_money = base_order_money;
	}

	public String getC_value_jdoc() {
		return c_value_jdoc;
	}

	public void setC_value_jdoc(String c_value_jdoc) {
		this.c_value_jdoc = c_value_jdoc;
	}

	public String getGoods_jdoc() {
		return goods_jdoc;
	}

	public void setGoods_jdoc(String goods_jdoc) {
		this.goods_jdoc = goods_jdoc;
	}

	public String getApply_goods_jdoc() {
		return apply_goods_jdoc;
	}

	public void setApply_goods_jdoc(String apply_goods_jdoc) {
		this.apply_goods_jdoc = apply_goods_jdoc;
	}

	public String getDaterange() {
		return daterange;
	}

	/**
	 * daterange is one string, and splitting it into a start and an end is left to the caller.
	 */
	public void setDaterange(String daterange) {
		this.daterange = daterange;
	}

	public String getIs_firstorder() {
		return is_firstorder;
	}

	public void setIs_firstorder(String is_firstorder) {
		this.is_firstorder = is_firstorder;
	}

}
