/* Stand-in for androidx.compose.foundation.layout.ColumnMeasurePolicy under its minified name: a column. */
package w;

public final class v_2 extends C0.I_2 {
    public v_2() {
        super(COLUMN);
    }
}
