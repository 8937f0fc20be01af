/* Stand-in for the Offset(x, y) constructor of androidx.compose.ui.geometry: A packs x and y into a long. */
package C1;

public final class e_2 {
    public static long A(float x, float y) {
        return l0.f_2.pack(x, y);
    }

    /** Icons.Filled.PlayArrow. */
    public static androidx.compose.ui.graphics.vector.ImageVector Z() {
        return PLAY_ARROW;
    }

    private static final androidx.compose.ui.graphics.vector.ImageVector PLAY_ARROW =
            new androidx.compose.ui.graphics.vector.ImageVector("PlayArrow");

    /** An outline that reads a Boolean state. */
    public static boolean j(T.Y_2 state) {
        return (Boolean) state.getValue();
    }
}
