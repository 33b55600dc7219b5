/*
 * Holds one store's part of the cart: its name and id, its goods as CartGoodBean entries, its
 * full-reduction groups as CartManJIanBean entries, and several amounts kept as doubles. It is a
 * plain holder with one getter and setter per field and computes nothing itself, so totals, counts
 * and selection flags are only what callers write through the setters.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

import java.util.List;

public class CartBussinessBean
{
	/**
	 * select and hasSelect are separate flags that both start false; nothing here keeps them in
	 * step, so code that sets one must decide about the other.
	 */
	private boolean select;
	private boolean hasSelect;//是否已经选择
	private String business_name;
	private int business_from;// 自营OR 非
	private int business_package;// 打包
	private int cart_selected_sku_num; // 信息提示
	private int business_good_num;
	private String business_id;
	private String limit_promotion; // 活动
	/**
	 * goods_data holds goods directly, while manjian_list holds groups that each carry their own
	 * CartGoodBean list; the class keeps no link between the two.
	 */
	private List<CartGoodBean> goods_data;
	private List<CartManJIanBean> manjian_list;
	/**
	 * Amounts here are doubles, while CartFootBean keeps the same kinds of amounts as strings, so
	 * moving values between the two takes parsing or formatting.
	 */
	private double business_good_totalprice; // 店铺内所选商品购买总价
	private double business_package_price; // 打包费用
	private double business_from_pricing;
	private double business_fare; // 配送费
	/**
	 * Like every int here, it is 0 when never set.
	 */
	private int min_sku_num;

	public int getCart_selected_sku_num()
	{
		return cart_selected_sku_num;
	}

	public void setCart_selected_sku_num(int cart_selected_sku_num)
	{
		this.cart_selected_sku_num = cart_selected_sku_num;
	}

	public int getMin_sku_num()
	{
		return min_sku_num;
	}

	public void setMin_sku_num(int min_sku_num)
	{
		this.min_sku_num = min_sku_num;
	}

	public boolean isSelect()
	{
		return select;
	}

	public void setSelect(boolean select)
	{
		this.select = select;
	}

	public boolean isHasSelect()
	{
		return hasSelect;
	}

	public void setHasSelect(boolean hasSelect)
	{
		this.hasSelect = hasSelect;
	}

	public String getBusiness_name()
	{
		return business_name;
	}

	public void setBusiness_name(String business_name)
	{
		this.business_name = business_name;
	}

	public int getBusiness_from()
	{
		return business_from;
	}

	public void setBusiness_from(int business_from)
	{
		this.business_from = business_from;
	}

	public int getBusiness_package()
	{
		return business_package;
	}

	public void setBusiness_package(int business_package)
	{
		this.business_package = business_package;
	}

	public int getBusiness_good_num()
	{
		return business_good_num;
	}

	public void setBusiness_good_num(int business_good_num)
	{
		this.business_good_num = business_good_num;
	}

	public String getBusiness_id()
	{
		return business_id;
	}

	public void setBusiness_id(String business_id)
	{
		this.business_id = business_id;
	}

	public String getLimit_promotion()
	{
		return limit_promotion;
	}

	public void setLimit_promotion(String limit_promotion)
	{
		this.limit_promotion = limit_promotion;
	}

	public List<CartGoodBean> getGoods_data()
	{
		return goods_data;
	}

	public void setGoods_data(List<CartGoodBean> goods_data)
	{
		this.goods_data = goods_data;
	}

	public double getBusiness_good_totalprice()
	{
		return business_good_totalprice;
	}

	public void setBusiness_good_totalprice(double business_good_totalprice)
	{
		this.business_good_totalprice = business_good_totalprice;
	}

	public double getBusiness_package_price()
	{
		return business_package_price;
	}

	public void setBusiness_package_price(double business_package_price)
	{
		this.business_package_price = business_package_price;
	}

	public double getBusiness_from_pricing()
	{
		return business_from_pricing;
	}

	public void setBusiness_from_pricing(double business_from_pricing)
	{
		this.business_from_pricing = business_from_pricing;
	}

	public double getBusiness_fare()
	{
		return business_fare;
	}

	public void setBusiness_fare(double business_fare)
	{
		this.business_fare = business_fare;
	}

	public List<CartManJIanBean> getManjian_list()
	{
		return manjian_list;
	}

	public void setManjian_list(List<CartManJIanBean> manjian_list)
	{
		this.manjian_list = manjian_list;
	}

}
