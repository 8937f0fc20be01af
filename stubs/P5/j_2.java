/* Stand-in for the Size(width, height) constructor of androidx.compose.ui.geometry: m packs them into a long. */
package P5;

public final class j_2 {
    public static long m(float width, float height) {
        return l0.f_2.pack(width, height);
    }
}
