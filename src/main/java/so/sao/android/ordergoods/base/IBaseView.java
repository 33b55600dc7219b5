/*
 * Common view contract: progress toggle, error reporting, and the request token.
 */
package so.sao.android.ordergoods.base;

public interface IBaseView {

    void showProgress(boolean show);

    void onError(String message);

    String getAppToken();
}
