/* A reference to the target's confirm, run with the item that the state holds. */
package app.actions;

import app.ui.profile.ConfirmTarget;

public final class ItemStateAction implements i6.i_2, h6.a_2 {
    private final ConfirmTarget target;
    private final T.Y_2 state;

    public ItemStateAction(ConfirmTarget target, T.Y_2 state) {
        this.target = target;
        this.state = state;
    }

    @Override
    public Object d() {
        target.confirm(state.getValue());
        return T5.A_2.a;
    }
}
