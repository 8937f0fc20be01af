/* Stand-in for androidx.compose.foundation.layout.RowScope under its minified name: only its type is used. */
package w;

public interface l0_2 {
}
