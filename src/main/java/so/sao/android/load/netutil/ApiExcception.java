/*
 * Unchecked exception holding only a message; RequestSubsciber wraps network failures in it.
 */
package so.sao.android.load.netutil;

/**
 * 接口请求的异常
 *
 */

public class ApiExcception extends  RuntimeException {

    public ApiExcception(String detailMessage) {
        super(detailMessage);
    }


}
