/*
 * Groups cart goods that share one activity aid, holding a list of CartGoodBean entries,
 * next_jieti and full_jieti objects, and a select flag. Its accessors add no logic; getGood_data
 * and setGood_data read and write the field named goods_data.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

import java.util.List;

public class CartManJIanBean
{
	private String aid; // 推送返回该商品最初的抢购活动的aid作为标示，本地只以aid作为单独一组数据进行独立展示
	private List<CartGoodBean> goods_data;
	private NextManjianBean next_jieti;
	private FullManjianBean full_jieti;
	/**
	 * Starts true, so a newly built group counts as selected until it is set otherwise.
	 */
	private boolean select = true;
	// 作为商品选择的标志，全选和单选都由此得来

	public void setAid(String aid)
	{
		this.aid = aid;
	}

	public String getAid()
	{
		return aid;
	}

	public List<CartGoodBean> getGood_data()
	{
		return goods_data;
	}

	public void setGood_data(List<CartGoodBean> good_data)
	{
		this.goods_data = good_data;
	}

	public NextManjianBean getNext_jieti()
	{
		return next_jieti;
	}

	public void setNext_jieti(NextManjianBean next_jieti)
	{
		this.next_jieti = next_jieti;
	}

	public FullManjianBean getFull_jieti()
	{
		return full_jieti;
	}

	public void setFull_jieti(FullManjianBean full_jieti)
	{
		this.full_jieti = full_jieti;
	}

	public boolean isSelect()
	{
		return select;
	}

	public void setSelect(boolean select)
	{
		this.select = select;
	}
}
