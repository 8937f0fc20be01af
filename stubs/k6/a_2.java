/*
 * Stand-in for the CornerRadius(x, y) constructor of androidx.compose.ui.geometry: a packs x and y into a long; R8
 * merged two outlined flag setters here: c and D set a state holder's flag.
 */
package k6;

public final class a_2 {
    public static long a(float x, float y) {
        return l0.f_2.pack(x, y);
    }

    /** Sets the flag that state holds. */
    public static void c(T.Y_2 state, boolean value) {
        state.setValue(value);
    }

    /** Sets the flag that state holds. */
    public static void D(T.Y_2 state, boolean value) {
        state.setValue(value);
    }
}
