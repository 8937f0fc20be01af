/* Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy under its minified name: a row's children side by side. */
package w;

public final class k0_2 extends C0.I_2 {
    public final b_2 arrangement;
    public final f0.h_2 alignment;

    public k0_2(b_2 arrangement, f0.h_2 alignment) {
        super(ROW);
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
