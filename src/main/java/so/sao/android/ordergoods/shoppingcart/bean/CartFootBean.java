/*
 * Maps one store entry of the JSON sample above, with field names matching its keys one for one,
 * including business_pic and the nested goods_data array of CartFootGoodBean. Amounts such as
 * business_fare and business_good_totalprice are strings, as they are quoted in the sample, while
 * counts and flags are ints. PayCarFootExpandAdapter uses one instance per group row, showing
 * business_name and passing business_id and business_name to the store page.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

import java.util.List;

/*
{
    "business_fare": "3.0",
    "business_from": 0,
    "business_from_pricing": "2.5",
    "business_good_num": 4,
    "business_good_totalprice": "112.3",
    "business_id": "1210001",
    "business_name": "小礼品",
    "business_package": 0,
    "business_package_price": "1.0",
    "business_pic": "a",
    "goods_data": [
        {
            "good_barcode": "dd",
            "good_count": 4,
            "good_id": "99100001",
            "good_name": "apple",
            "good_pic": "1",
            "good_standard": "1",
            "good_subtotal": "123.3",
            "good_type": 1,
            "good_unit_price": "5.5",
            "id": "fdff",
            "max_order_num": 1,
            "min_order_num": 1,
            "sell_num": 1000
        },
        {
            "good_barcode": "dd",
            "good_count": 4,
            "good_id": "99100001",
            "good_name": "apple",
            "good_pic": "1",
            "good_standard": "1",
            "good_subtotal": "15.3",
            "good_type": 1,
            "good_unit_price": "5.5",
            "id": "fdffhf",
            "max_order_num": 1,
            "min_order_num": 1,
            "sell_num": 1000
        }
    ]
}
 */
public class CartFootBean
{
	/**
	 * Held as text such as "3.0", so using it as a number needs parsing, which fails on null or
	 * malformed text.
	 */
	private String business_fare;
	private int business_from;
	private String business_from_pricing;
	/**
	 * In the sample this is 4 while goods_data has two entries, so it is not simply the length of
	 * goods_data.
	 */
	private int business_good_num;
	private String business_good_totalprice; //门店总计
	/**
	 * String id, sent as the business_id extra when the store name is tapped in
	 * PayCarFootExpandAdapter.
	 */
	private String business_id;
	private String business_name;
	private int business_package;
	private String business_package_price;
	private String business_pic;
	/**
	 * May be null, in which case the adapter shows the store with no child rows.
	 */
	private List<CartFootGoodBean> goods_data;

	public String getBusiness_fare()
	{
		return business_fare;
	}

	public void setBusiness_fare(String business_fare)
	{
		this.business_fare = business_fare;
	}

	public int getBusiness_from()
	{
		return business_from;
	}

	public void setBusiness_from(int business_from)
	{
		this.business_from = business_from;
	}

	public String getBusiness_from_pricing()
	{
		return business_from_pricing;
	}

	public void setBusiness_from_pricing(String business_from_pricing)
	{
		this.business_from_pricing = business_from_pricing;
	}

	public int getBusiness_good_num()
	{
		return business_good_num;
	}

	public void setBusiness_good_num(int business_good_num)
	{
		this.business_good_num = business_good_num;
	}

	public String getBusiness_good_totalprice()
	{
		return business_good_totalprice;
	}

	public void setBusiness_good_totalprice(String business_good_totalprice)
	{
		this.business_good_totalprice = business_good_totalprice;
	}

	public String getBusiness_id()
	{
		return business_id;
	}

	public void setBusiness_id(String business_id)
	{
		this.business_id = business_id;
	}

	public String getBusiness_name()
	{
		return business_name;
	}

	public void setBusiness_name(String business_name)
	{
		this.business_name = business_name;
	}

	public int getBusiness_package()
	{
		return business_package;
	}

	public void setBusiness_package(int business_package)
	{
		this.business_package = business_package;
	}

	public String getBusiness_package_price()
	{
		return business_package_price;
	}

	public void setBusiness_package_price(String business_package_price)
	{
		this.business_package_price = business_package_price;
	}

	public String getBusiness_pic()
	{
		return business_pic;
	}

	public void setBusiness_pic(String business_pic)
	{
		this.business_pic = business_pic;
	}

	public List<CartFootGoodBean> getGoods_data()
	{
		return goods_data;
	}

	public void setGoods_data(List<CartFootGoodBean> goods_data)
	{
		this.goods_data = goods_data;
	}
}
