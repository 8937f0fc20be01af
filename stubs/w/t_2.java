/* Stand-in for androidx.compose.foundation.layout.ColumnKt under its minified name: a is columnMeasurePolicy. */
package w;

public final class t_2 {
    public static v_2 a(b_2 arrangement, f0.h_2 alignment, T.q_2 composer, int changed) {
        return new v_2();
    }

    /** The same with the horizontal alignment under its own type. */
    public static v_2 a(b_2 arrangement, f0.g_2 alignment, T.q_2 composer, int changed) {
        return new v_2();
    }
}
