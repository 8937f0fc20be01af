/*
 * Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under its minified name: a thin class over the real
 * one, where w(result) is invokeSuspend(result).
 */
package a6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    public abstract Object w(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return w(result);
    }
}
