/*
 * Callback for an item's get-ticket click, given the view and a string position.
 */
package so.sao.android.ordergoods.ticketcenter.listener;

import android.view.View;

public interface OnItemGetTicketClickListener<T> {
    void onClickGetCart(View view, String position);
}
