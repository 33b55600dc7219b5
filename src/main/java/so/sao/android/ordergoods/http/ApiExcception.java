/*
 * Unchecked exception that holds only a message; RequestSubsciber uses it to report network
 * failures.
 */
package so.sao.android.ordergoods.http;

public class ApiExcception extends RuntimeException {
    public ApiExcception(String msg) {
        super(msg);
    }
}
