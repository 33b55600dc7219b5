/*
 * Adapts an RxJava Subscriber to an HttpResultListener. Each onNext value goes to onSuccess and
 * completion is ignored. Errors go to onFail, with network failures replaced by one friendly
 * message.
 */
package so.sao.android.load.netutil;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class RequestSubsciber<T> extends Subscriber<T> {


    private HttpResultListener<T> listener;

    public RequestSubsciber(HttpResultListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {


        // Timeouts, connection failures, and messages mentioning connect, host-resolution or
        // recvfrom failures all become the same ApiExcception. Other errors pass through
        // unchanged, and a null error becomes an ApiExcception with an empty message.
        if (e instanceof SocketTimeoutException) {
            listener.onFail(new ApiExcception("网络不太顺畅，请检查网络设置"));
        } else if (e instanceof ConnectException) {
            listener.onFail(new ApiExcception("网络不太顺畅，请检查网络设置"));
        } else if (e != null) {
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message) && (message.toLowerCase().contains("failed to connect to") || message.toLowerCase().contains("unable to resolve host") ||message.toLowerCase().contains("recvfrom failed"))) {
                listener.onFail(new ApiExcception("网络不太顺畅，请检查网络设置"));
            }else {
                listener.onFail(e);
            }
        } else {
            listener.onFail(new ApiExcception(""));
        }


    }

    @Override
    public void onNext(T t) {
        listener.onSuccess(t);
    }
}
