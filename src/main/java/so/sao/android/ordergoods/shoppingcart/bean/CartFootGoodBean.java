/*
 * Maps one goods entry of the JSON sample above, with one field per key. PayCarFootExpandAdapter
 * draws a child row from good_pic, good_name, good_standard and good_unit_price, and passes id,
 * good_id and good_count to its listener.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

/*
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
}
 */
public class CartFootGoodBean
{
	private String good_barcode; //条形码，不一样的
	private int good_count; // 加减，提交
	/**
	 * good_id names the product and id names this entry: in the sample both entries share good_id
	 * 99100001 but have different id values, and the adapter passes id for deletion and good_id
	 * for buying again.
	 */
	private String good_id;
	private String good_name;
	private String good_pic;
	private String good_standard;
	/**
	 * Prices are strings and nothing here derives the subtotal; in the sample a subtotal of 123.3
	 * sits beside 4 × 5.5 = 22, so it cannot be rebuilt from the other two fields.
	 */
	private String good_subtotal; //商品小计
	private int good_type; // 换购和正常
	private String good_unit_price; //单价
	private String id;
	/**
	 * min_order_num and max_order_num are plain ints; nothing in this class checks good_count
	 * against them.
	 */
	private int max_order_num; // 限购量
	private int min_order_num;
	private int sell_num;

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

	public String getGood_subtotal()
	{
		return good_subtotal;
	}

	public void setGood_subtotal(String good_subtotal)
	{
		this.good_subtotal = good_subtotal;
	}

	public int getGood_type()
	{
		return good_type;
	}

	public void setGood_type(int good_type)
	{
		this.good_type = good_type;
	}

	public String getGood_unit_price()
	{
		return good_unit_price;
	}

	public void setGood_unit_price(String good_unit_price)
	{
		this.good_unit_price = good_unit_price;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public int getMax_order_num()
	{
		return max_order_num;
	}

	public void setMax_order_num(int max_order_num)
	{
		this.max_order_num = max_order_num;
	}

	public int getMin_order_num()
	{
		return min_order_num;
	}

	public void setMin_order_num(int min_order_num)
	{
		this.min_order_num = min_order_num;
	}

	public int getSell_num()
	{
		return sell_num;
	}

	public void setSell_num(int sell_num)
	{
		this.sell_num = sell_num;
	}
}
