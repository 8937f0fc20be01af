/*
 * Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under a name some callers use: a thin class over the
 * real one, where u(completion, value) is create(value, completion); invokeSuspend is the real one.
 */
package a6;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation u(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return u(completion, value);
    }
}
