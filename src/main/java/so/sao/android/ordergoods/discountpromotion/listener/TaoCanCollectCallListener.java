/*
 * Callback that hands one list position to its implementer.
 */
package so.sao.android.ordergoods.discountpromotion.listener;

public interface TaoCanCollectCallListener {

    void collectPosition(int position);

}
