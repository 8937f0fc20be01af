/* Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl: a composable block kept as a value. */
package b0;

public final class a_2 implements h6.e_2 {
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

}
