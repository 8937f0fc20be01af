package callbacks;

/** Content that composes the composable (Composer, changed) block a state holds now (kind 3), so that it follows the state. */
public final class ActionCallbackWrapper implements h6.e_2 {
    private final int kind;
    private final T.Y_2 state;

    public ActionCallbackWrapper(int kind, T.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object l(Object composer, Object changed) {
        if (kind != 3) {
            throw new IllegalArgumentException("ActionCallbackWrapper kind " + kind);
        }
        ((h6.e_2) state.getValue()).l(composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
