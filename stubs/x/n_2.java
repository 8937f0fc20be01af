/* Stand-in for androidx.compose.foundation.lazy.LazyListScrollPosition: b is the first visible item, c its offset. */
package x;

public final class n_2 {
    public final T.d0_2 b = T.d_2.S(0);
    public final T.d0_2 c = T.d_2.S(0);
}
