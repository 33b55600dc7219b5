package so.sao.android.ordergoods.http;

import rx.functions.Func1;

/**
 * Hands a success's data on; any other status reaches the subscriber as ApiExcception with the
 * server's message.
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
    @Override
    public T call(HttpResult<T> httpResult) {
        if (httpResult.getStatus() != 0) {
            throw new ApiExcception(httpResult.getMsg());
        }
        return httpResult.getData();
    }
}
