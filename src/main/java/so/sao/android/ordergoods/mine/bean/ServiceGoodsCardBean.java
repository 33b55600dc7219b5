package so.sao.android.ordergoods.mine.bean;

/**
 * Name, count and total of one section (service, goods or card) of the report: the fields of a
 * sale ranking entry.
 */
public class ServiceGoodsCardBean extends SaleRankingBean {
}
