/* Stand-in for androidx.compose.runtime.DisposableEffectScope under its minified name. */
package T;

public final class G_2 {
}
