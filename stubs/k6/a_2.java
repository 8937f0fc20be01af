/* Stand-in for the CornerRadius(x, y) constructor of androidx.compose.ui.geometry: a packs x and y into a long. */
package k6;

public final class a_2 {
    public static long a(float x, float y) {
        return l0.f_2.pack(x, y);
    }
}
