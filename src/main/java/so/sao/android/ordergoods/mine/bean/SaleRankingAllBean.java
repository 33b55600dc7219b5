/*
 * Holds two lists of SaleRankingBean, one for num_ranking and one for money_ranking; both are null
 * until set and are returned as the stored references.
 */
package so.sao.android.ordergoods.mine.bean;

import java.util.List;

public class SaleRankingAllBean {

	private List<SaleRankingBean> num_ranking;// 数量排行
	private List<SaleRankingBean> money_ranking;// 金额排行

	public List<SaleRankingBean> getNum_ranking() {
		return num_ranking;
	}

	public void setNum_ranking(List<SaleRankingBean> num_ranking) {
		this.num_ranking = num_ranking;
	}

	public List<SaleRankingBean> getMoney_ranking() {
		return money_ranking;
	}

	public void setMoney_ranking(List<SaleRankingBean> money_ranking) {
		this.money_ranking = money_ranking;
	}

}
