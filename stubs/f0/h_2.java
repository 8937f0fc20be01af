/* Stand-in for androidx.compose.ui.Alignment.Vertical under its minified name: where a row puts its children. */
package f0;

public interface h_2 {
}
