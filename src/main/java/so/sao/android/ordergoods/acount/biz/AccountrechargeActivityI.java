/*
 * Declares a single callback, changebanlance, that takes nothing and returns nothing.
 */
package so.sao.android.ordergoods.acount.biz;

public interface AccountrechargeActivityI {
    void changebanlance();

}
