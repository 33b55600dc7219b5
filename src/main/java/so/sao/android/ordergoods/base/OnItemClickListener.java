/*
 * Generic callback that hands the clicked item, typed T, to a listener.
 */
package so.sao.android.ordergoods.base;

/**
 * Describe：item监听
 */

public interface OnItemClickListener<T> {

    void onItemClick(T t);
}
