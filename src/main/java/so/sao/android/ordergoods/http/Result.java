package so.sao.android.ordergoods.http;

/**
 * The reply envelope every server answers with: status 0 means success, any other status fails
 * with the server's message in msg.
 */
public class Result {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
