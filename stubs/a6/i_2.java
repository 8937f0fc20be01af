/*
 * Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its minified name: a thin class over the real
 * one, where u(completion, value) is create(value, completion) and w(result) is invokeSuspend(result).
 */
package a6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation u(Continuation completion, Object value);

    public abstract Object w(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return u(completion, value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return w(result);
    }
}
