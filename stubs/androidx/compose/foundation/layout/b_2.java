/*
 * Stand-in for androidx.compose.foundation.layout.BoxScopeInstance under its minified name: the field a is the
 * instance and the method a is align(alignment), kept and ignored.
 */
package androidx.compose.foundation.layout;

public final class b_2 {
    public static final b_2 a = new b_2();

    /** Modifier.align(alignment) inside a Box. */
    public f0.q_2 a(f0.q_2 modifier, f0.i_2 alignment) {
        return modifier;
    }
}
