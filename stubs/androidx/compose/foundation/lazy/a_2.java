/* Stand-in for androidx.compose.foundation.lazy.LazyItemScope under its minified name. */
package androidx.compose.foundation.lazy;

public interface a_2 {
}
