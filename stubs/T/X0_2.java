/* Stand-in for androidx.compose.runtime.ProvidableCompositionLocal: a key with an optional default. */
package T;

public class X0_2 {
    private final h6.a_2 defaultFactory;

    public X0_2(h6.a_2 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public final Object defaultValue() {
        if (defaultFactory == null) {
            throw new IllegalStateException("CompositionLocal not present");
        }
        return defaultFactory.d();
    }
}
