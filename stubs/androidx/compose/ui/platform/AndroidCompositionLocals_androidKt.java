/* Stand-in for Compose's Android CompositionLocals: b is LocalContext, which every root provides. */
package androidx.compose.ui.platform;

public final class AndroidCompositionLocals_androidKt {
    public static final T.X0_2 b = new T.X0_2(null);
}
