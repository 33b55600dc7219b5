/*
 * Carries a count, a list of string ids under delete_bpids and a limit_promotion string, as a
 * plain holder with one getter and setter per field; num defaults to 0 and the list to null.
 */
package so.sao.android.ordergoods.shoppingcart.bean;

import java.util.List;

public class CartNumBean
{
	private int num;
	private List<String> delete_bpids;
	private String limit_promotion; // 活动

	public String getLimit_promotion()
	{
		return limit_promotion;
	}

	public void setLimit_promotion(String limit_promotion)
	{
		this.limit_promotion = limit_promotion;
	}

	public List<String> getDelete_bpids()
	{
		return delete_bpids;
	}

	public void setDelete_bpids(List<String> delete_bpids)
	{
		this.delete_bpids = delete_bpids;
	}

	public int getNum()
	{
		return num;
	}

	public void setNum(int num)
	{
		this.num = num;
	}

}
