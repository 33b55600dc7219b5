/*
 * Identity map step: returns each server result unchanged, without checking for errors.
 */
package so.sao.android.load.netutil;

import rx.functions.Func1;

/**
 * 简单的服务器返回信息处理   错误不处理
 */

public class SimpleHttpResultFunc<T> implements Func1<T, T> {

    @Override
    public T call(T httpResult) {
        return httpResult;
    }
}
