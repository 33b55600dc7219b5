/*
 * Keeps the discount-zone callback passed in at construction, which DiscountPrefecturePresenter
 * supplies as itself.
 */
package so.sao.android.ordergoods.discountpromotion.model;

import so.sao.android.ordergoods.discountpromotion.listener.IDiscountPrefectureCallListener;

/**
 * 折扣专区
 */
public class DiscountPrefectureModel{
    private IDiscountPrefectureCallListener listener;
    public DiscountPrefectureModel(IDiscountPrefectureCallListener listener) {
        this.listener=listener;
    }
}
