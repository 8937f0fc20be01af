/* Stand-in for androidx.compose.runtime.DisposableEffectResult under its minified name. */
package T;

public interface F_2 {
    void dispose();
}
