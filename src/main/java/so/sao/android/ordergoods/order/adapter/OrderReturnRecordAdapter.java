package so.sao.android.ordergoods.order.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import so.sao.android.ordergoods.order.bean.OrderReturnListBean;

/**
 * The goods of one return, in the rows of an order's goods: picture, name, spec, price and number
 * returned.
 */
public class OrderReturnRecordAdapter extends OrderChildListAdapter {

    private List<OrderReturnListBean> list;

    @SuppressWarnings("unchecked")
    public OrderReturnRecordAdapter(Context context, List<OrderReturnListBean> list) {
        super(context, (List) list);
        this.list = list;
    }

    /**
     * Replaces the contents of the constructor's list in place; null clears it.
     */
    public void addData(List<OrderReturnListBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
