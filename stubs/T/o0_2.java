/* Stand-in for androidx.compose.runtime.RecomposeScopeImpl under its minified name: d is the replay block. */
package T;

public final class o0_2 {
    public kotlin.jvm.functions.Function2 d;
}
