/*
 * Unchecked exception that carries a message together with its underlying cause.
 */
package so.sao.android.load.exception;

/**
 * 自定义异常
 *
 */

public class CustomizeException extends RuntimeException {

    public CustomizeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
