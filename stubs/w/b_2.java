/* Stand-in for androidx.compose.foundation.layout.Arrangement.Horizontal under its minified name. */
package w;

public interface b_2 {
}
