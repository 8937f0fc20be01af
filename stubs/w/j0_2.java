/* Stand-in for androidx.compose.foundation.layout.RowKt under its minified name: b is rowMeasurePolicy. */
package w;

public final class j0_2 {
    public static k0_2 b(b_2 arrangement, f0.h_2 alignment, T.q_2 composer, int changed) {
        return new k0_2(arrangement, alignment);
    }
}
