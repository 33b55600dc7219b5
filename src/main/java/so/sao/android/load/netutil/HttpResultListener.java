/*
 * Typed success and failure callbacks, so results need no casting.
 */
package so.sao.android.load.netutil;

/**
 * 回调为泛型，使用的时候不用转换
 */
public interface HttpResultListener<T> {
    /**
     * 成功后回调方法
     * @param resule
     */

    void onSuccess(T resule);

    void onFail(Throwable e);

}
