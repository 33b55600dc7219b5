/*
 * An identity mapper that passes each emitted value through unchanged.
 */
package so.sao.android.ordergoods.http;

import rx.functions.Func1;

public class SimpleHttpResultFunc<T> implements Func1<T,T> {
    @Override
    public T call(T t) {
        return t;
    }
}
