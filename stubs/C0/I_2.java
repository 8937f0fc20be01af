/* Stand-in for androidx.compose.ui.layout.MeasurePolicy: which plain layout a node's children get (w.k0_2 is a row's). */
package C0;

public class I_2 {
    public static final int BOX = 0;
    public static final int COLUMN = 1;
    public static final int ROW = 2;

    public final int kind;

    public I_2(int kind) {
        this.kind = kind;
    }
}
