package so.sao.android.ordergoods.http;

/**
 * The reply envelope every server answers with, the same as the update module's: status 0 means
 * success, any other status fails with the server's message in msg.
 */
public class Result extends so.sao.android.load.netutil.Result {
}
