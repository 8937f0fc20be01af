/*
 * Suspend lambda that takes a Boolean and resolves to that same Boolean without suspending: invoke
 * builds a new instance through u that holds the value in flag, then runs invokeSuspend (w) on it.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanSuspendLambda extends a6.i_2 implements Function2<Object, Object, Object> {
    public boolean flag;

    public BooleanSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object argument, Object completion) {
        Boolean value = (Boolean) argument;
        // Unboxing throws NullPointerException if a null Boolean is passed.
        value.booleanValue();
        return ((BooleanSuspendLambda) u((Continuation) completion, value)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation u(Continuation continuation, Object value) {
        BooleanSuspendLambda booleanSuspendLambda = new BooleanSuspendLambda(2, continuation);
        // Each call gets its own instance, so separate invocations never share flag.
        booleanSuspendLambda.flag = ((Boolean) value).booleanValue();
        return booleanSuspendLambda;
    }

    @Override
    public final Object w(Object result) {
        CursorUtil.throwOnFailure(result);
        return Boolean.valueOf(this.flag);
    }
}
