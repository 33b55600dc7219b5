/*
 * Adapts an RxJava Subscriber to a HttpResultListener. Each onNext value goes to onSuccess,
 * completion is ignored, and errors are normalized before onFail. Network-level failures become an
 * ApiExcception carrying the shared network-check string, while other errors pass through
 * unchanged.
 */
package so.sao.android.ordergoods.http;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

import so.sao.android.ordergoods.R;
import so.sao.android.ordergoods.utils.CommonUtils;

public class RequestSubsciber<T> extends Subscriber<T> {

    private HttpResultListener<T> listener;

    /**
     * The listener must be non-null, because every callback dereferences it without a check.
     */
    public RequestSubsciber(HttpResultListener<T> listener){
        this.listener = listener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {//请求超时
            listener.onFail(new ApiExcception(CommonUtils.getCommonUtils().getString(R.string.txt_request_jianchaHttp)));
        } else if (e instanceof ConnectException) {//网络连接失败
            listener.onFail(new ApiExcception(CommonUtils.getCommonUtils().getString(R.string.txt_request_jianchaHttp)));
        } else if (e != null) {
            String error = e.getMessage();
            // The match is lower-cased, so it also catches connection failures that show up only
            // in the message. For example, "Failed to connect to host" matches, while "HTTP 500"
            // goes to onFail unchanged.
            if (!TextUtils.isEmpty(error) && (error.toLowerCase().contains("failed to connect to") || error.toLowerCase().contains("unable to resolve host") || error.toLowerCase().contains("recvfrom failed"))) {
                listener.onFail(new ApiExcception(CommonUtils.getCommonUtils().getString(R.string.txt_request_jianchaHttp)));
            } else {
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
