package refs;

import java.lang.reflect.Method;

/**
 * A bound reference to a two-int function of a receiver (the text field's selection change), made by name and
 * signature as compiled Kotlin makes function references; invoking it calls that function.
 */
public final class SelectionFunctionRef implements h6.e_2, i6.i_2 {
    private final Object receiver;
    private final Method method;

    public SelectionFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags,
            int site) {
        this.receiver = receiver;
        Method found = null;
        for (Method candidate : owner.getMethods()) {
            if (candidate.getName().equals(name) && candidate.getParameterCount() == arity) {
                found = candidate;
            }
        }
        this.method = found;
    }

    @Override
    public Object l(Object start, Object end) {
        try {
            method.invoke(receiver, start, end);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
