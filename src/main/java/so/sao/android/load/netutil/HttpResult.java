/*
 * Adds a typed data payload to the status and message that Result carries.
 */
package so.sao.android.load.netutil;

/**
 * 带数据的服务器返回信息
 */
public class HttpResult<T> extends Result {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
