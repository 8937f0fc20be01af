/* Stand-in for androidx.compose.runtime.DisposableEffectResult under its minified name: a is onDispose. */
package T;

public interface H_2 {
    void a();
}
