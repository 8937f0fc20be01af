/* Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt: b is rememberComposableLambda. */
package b0;

public final class f_2 {
    public static a_2 b(int key, Object block, T.q_2 composer) {
        return new a_2(block, true, key);
    }
}
