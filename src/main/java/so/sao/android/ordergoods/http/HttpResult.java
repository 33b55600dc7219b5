package so.sao.android.ordergoods.http;

/**
 * The envelope with its payload under "data".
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
