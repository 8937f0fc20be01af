/* Stand-in for androidx.compose.foundation.text.KeyboardActionScope under its minified name. */
package E;

public final class n0_2 {
}
