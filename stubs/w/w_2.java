/* Stand-in for androidx.compose.foundation.layout.ColumnScope under its minified name: a column's content receiver. */
package w;

public interface w_2 {
}
