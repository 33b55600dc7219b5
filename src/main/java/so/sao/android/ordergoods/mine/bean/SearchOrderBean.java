package so.sao.android.ordergoods.mine.bean;

import java.util.List;

/**
 * One page of the shop's own sale orders, with the total number of orders.
 */
public class SearchOrderBean {

    private int total;
    private List<SearchOrderGroup> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SearchOrderGroup> getRows() {
        return rows;
    }

    public void setRows(List<SearchOrderGroup> rows) {
        this.rows = rows;
    }
}
