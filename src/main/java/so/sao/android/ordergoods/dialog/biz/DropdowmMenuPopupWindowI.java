package so.sao.android.ordergoods.dialog.biz;

/**
 * Callback for a dropdown popup: either dismissed without a choice, or an item picked by position.
 */
public interface DropdowmMenuPopupWindowI {

    /**
     * 取消弹窗
     */
    public void cancel();

    /**
     * 点击了内容
     * @param itemPos 点击的item的位置
     */
    public void onItemClick(int itemPos);

}
