/*
 * Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl: a composable block kept as a value, run as
 * invoke(composer, changed), invoke(scope, composer, changed) or invoke(scope, index, composer, changed).
 */
package b0;

public final class a_2 implements h6.e_2, h6.f_2, h6.g_2 {
    public final Object block;
    public final boolean tracked;
    public final int key;

    public a_2(Object block, boolean tracked, int key) {
        this.block = block;
        this.tracked = tracked;
        this.key = key;
    }

    /** invoke(Composer, changed). */
    @Override
    public Object l(Object composer, Object changed) {
        ((T.q_2) composer).Z(key);
        Object result = ((h6.e_2) block).l(composer, changed);
        ((T.q_2) composer).q(false);
        return result;
    }

    /** invoke(scope, Composer, changed). */
    @Override
    public Object k(Object scope, Object composer, Object changed) {
        ((T.q_2) composer).Z(key);
        Object result = ((h6.f_2) block).k(scope, composer, changed);
        ((T.q_2) composer).q(false);
        return result;
    }

    /** invoke(scope, index, Composer, changed). */
    @Override
    public Object q(Object scope, Object index, Object composer, Object changed) {
        ((T.q_2) composer).Z(key);
        Object result = ((h6.g_2) block).q(scope, index, composer, changed);
        ((T.q_2) composer).q(false);
        return result;
    }
}
