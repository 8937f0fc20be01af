/* Stand-in for androidx.compose.foundation.text.KeyboardOptions under its minified name: only its type is used. */
package E;

public final class p0_2 {
}
