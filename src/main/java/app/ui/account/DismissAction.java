/* Closes a dialog: kind 2 empties the state that names the open one. */
package app.ui.account;

public final class DismissAction implements h6.a_2 {
    private final int kind;
    private final T.Y_2 state;

    public DismissAction(int kind, T.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object d() {
        if (kind != 2) {
            throw new IllegalArgumentException("DismissAction kind " + kind);
        }
        state.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
