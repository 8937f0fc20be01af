/* Stand-in for androidx.compose.ui.unit.Density: the screen's pixels per dp; y0(px) is Int.toDp(). */
package Z0;

public interface Density {
    float getDensity();

    /** toDp: a length in pixels as dp. */
    default float y0(int px) {
        return px / getDensity();
    }
}
