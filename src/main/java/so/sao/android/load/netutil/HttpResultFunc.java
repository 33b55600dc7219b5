/*
 * Rx map step that unwraps a server reply. A status of 0 yields getData(), which can be null. Any
 * other status ends the stream with ApiExcception carrying the server's msg.
 */
package so.sao.android.load.netutil;

import rx.functions.Func1;

/**
 * 服务器返回信息处理：成功时交出数据，否则以服务器的提示抛出 ApiExcception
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
