package so.sao.android.ordergoods.order.biz;

import so.sao.android.ordergoods.order.bean.MyOrderBean;

/**
 *
 * 全部订单中完成订单的点击回调
 */
public interface MyOrderAdapterFinishedItemI extends MyOrderAdapterItemI{

    /**
     * 评论按钮的回调
     */
    void commentButtonClick(MyOrderBean mob);
}
