/* Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy under its minified name: a row. */
package w;

public final class k0_2 extends C0.I_2 {
    public k0_2() {
        super(ROW);
    }
}
