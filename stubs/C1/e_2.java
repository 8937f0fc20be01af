/* Stand-in for the Offset(x, y) constructor of androidx.compose.ui.geometry: A packs x and y into a long. */
package C1;

public final class e_2 {
    public static long A(float x, float y) {
        return l0.f_2.pack(x, y);
    }
}
