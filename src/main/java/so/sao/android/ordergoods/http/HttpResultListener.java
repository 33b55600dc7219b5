/*
 * A callback pair that RequestSubsciber invokes with each result or with a failure.
 */
package so.sao.android.ordergoods.http;

public interface HttpResultListener<T> {

    void onSuccess(T result);

    void onFail(Throwable e);
}
