package so.sao.android.ordergoods.http;

/**
 * The envelope with its payload under "data", the same as the update module's.
 */
public class HttpResult<T> extends so.sao.android.load.netutil.HttpResult<T> {
}
