package so.sao.android.ordergoods.order.biz;

/**
 * Item callbacks from an order list adapter. position is the index into the adapter's current
 * list.
 */
public interface MyOrderAdapterItemI {

    /**
     * 跳转界面
     */
    void gotoInfoActivity(String orderid);

    /**
     * 底部左边按钮的点击回调
     *
     * @param position item的位置
     */
    void bottomleftButtonClick(int position);

    /**
     * 底部右边按钮的回调
     *
     * @param position item的位置
     */
    void bottomrightButtonClick(int position);

}
