package app.pending;

/** The value waiting to be delivered, or null. */
public final class PendingState {
    public static final T.Y_2 state = T.d_2.U(null, T.S_2.p);

    private PendingState() {
    }
}
