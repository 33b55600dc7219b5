/*
 * Describes one goods entry in a store's cart section, as held in CartBussinessBean.goods_data and
 * in each CartManJIanBean group, and is filled by Gson from JSON. Fields without @SerializedName
 * take their JSON key from the field name, while selectStatus, bDiscount and manjian are bound to
 * cart_status, business_dsicount and manjian_activity. Unlike CartFootGoodBean, prices here are
 * doubles, and an entry can also carry a list of CartGoodCuxBean children plus discount and
 * full-reduction details.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import so.sao.android.ordergoods.classify.bean.BusinessDiscountBean;
import so.sao.android.ordergoods.classify.bean.ManjianBean;

public class CartGoodBean
{
	/**
	 * Defaults to false; no annotation binds it, so parsing sets it only from a key named exactly
	 * expand.
	 */
	private boolean expand;
	private String cart_id;//标识购物车的商品
	/**
	 * The JSON key stays cart_status whatever the field is called, so renaming the field keeps
	 * parsing intact, but changing the annotation value changes which key is read.
	 */
	@SerializedName("cart_status")
	private int selectStatus;

	private String goods_id; //全局唯一id
	private String good_barcode;
	private int good_count; // 加减，提交
	/**
	 * good_id and goods_id are separate fields read from separate keys.
	 */
	private String good_id;
	private String good_name;
	private String good_pic;
	private String good_standard;
	private double good_subtotal; //商品小计
	private double good_unit_price; //单价
	private double raw_good_unit_price; // 不在折扣范围内
	private int min_order_num;
	private int max_order_num; // 限购量
	/**
	 * The field name sets the JSON key goods_type, even though the accessors are called
	 * getGood_type and setGood_type.
	 */
	private int goods_type; // 换购和正常
	private List<CartGoodCuxBean> childList;
	private int is_use_coupon;

	/**
	 * Gson fills this field only from a key spelled exactly as written in the annotation, and it
	 * stays null otherwise.
	 */
	@SerializedName("business_dsicount")
	private BusinessDiscountBean bDiscount;
	@SerializedName("manjian_activity")
	private ManjianBean manjian;
	public double getRaw_good_unit_price()
	{
		return raw_good_unit_price;
	}

	public void setRaw_good_unit_price(double raw_good_unit_price)
	{
		this.raw_good_unit_price = raw_good_unit_price;
	}

	public String getCart_id()
	{
		return cart_id;
	}

	public void setCart_id(String cart_id)
	{
		this.cart_id = cart_id;
	}

	public boolean isExpand()
	{
		return expand;
	}

	public void setExpand(boolean expand)
	{
		this.expand = expand;
	}

	public int getSelectStatus()
	{
		return selectStatus;
	}

	public void setSelectStatus(int selectStatus)
	{
		this.selectStatus = selectStatus;
	}

	public String getGoods_id()
	{
		return goods_id;
	}

	public void setGoods_id(String goods_id)
	{
		this.goods_id = goods_id;
	}

	public String getGood_barcode()
	{
		return good_barcode;
	}

	public void setGood_barcode(String good_barcode)
	{
		this.good_barcode = good_barcode;
	}

	public int getGood_count()
	{
		return good_count;
	}

	public void setGood_count(int good_count)
	{
		this.good_count = good_count;
	}

	public String getGood_id()
	{
		return good_id;
	}

	public void setGood_id(String good_id)
	{
		this.good_id = good_id;
	}

	public String getGood_name()
	{
		return good_name;
	}

	public void setGood_name(String good_name)
	{
		this.good_name = good_name;
	}

	public String getGood_pic()
	{
		return good_pic;
	}

	public void setGood_pic(String good_pic)
	{
		this.good_pic = good_pic;
	}

	public String getGood_standard()
	{
		return good_standard;
	}

	public void setGood_standard(String good_standard)
	{
		this.good_standard = good_standard;
	}

	public double getGood_subtotal()
	{
		return good_subtotal;
	}

	public void setGood_subtotal(double good_subtotal)
	{
		this.good_subtotal = good_subtotal;
	}

	public double getGood_unit_price()
	{
		return good_unit_price;
	}

	public void setGood_unit_price(double good_unit_price)
	{
		this.good_unit_price = good_unit_price;
	}

	public int getMin_order_num()
	{
		return min_order_num;
	}

	public void setMin_order_num(int min_order_num)
	{
		this.min_order_num = min_order_num;
	}

	public int getMax_order_num()
	{
		return max_order_num;
	}

	public void setMax_order_num(int max_order_num)
	{
		this.max_order_num = max_order_num;
	}

	public int getGood_type()
	{
		return goods_type;
	}

	public void setGood_type(int good_type)
	{
		this.goods_type = good_type;
	}

	public List<CartGoodCuxBean> getChildList()
	{
		return childList;
	}

	/**
	 * Returns the same childList field as getChildList, so a change made through either getter is
	 * seen through the other.
	 */
	public List<CartGoodCuxBean> getListChild()
	{
		return childList;
	}

	public void setChildList(List<CartGoodCuxBean> childList)
	{
		this.childList = childList;
	}

	public int getIs_use_coupon()
	{
		return is_use_coupon;
	}

	public void setIs_use_coupon(int is_use_coupon)
	{
		this.is_use_coupon = is_use_coupon;
	}

	public BusinessDiscountBean getbDiscount()
	{
		return bDiscount;
	}

	public void setbDiscount(BusinessDiscountBean bDiscount)
	{
		this.bDiscount = bDiscount;
	}

	public ManjianBean getManjian()
	{
		return manjian;
	}

	public void setManjian(ManjianBean manjian)
	{
		this.manjian = manjian;
	}

}
