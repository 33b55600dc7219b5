/*
 * Common part of every server reply: a status code and a message. HttpResultFunc treats any status
 * other than 0 as a failure and throws with msg.
 */
package so.sao.android.load.netutil;

/**
 * 服务器返回的信息：status 为 0 时成功，否则 msg 是服务器的提示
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

    @Override
    public String toString() {
        return "Result{status=" + status + ", msg='" + msg + "'}";
    }
}
