/*
 * A click that writes into a state: kind 16 marks the group notice that was handed on with it as read (TRUE), so the
 * notice isn't shown again.
 */
package app.actions;

import T.MutableState;

public final class StateCallback implements h6.a_2 {
    public final int kind;
    public final MutableState state;

    public StateCallback(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object d() {
        if (kind != 16) {
            throw new IllegalArgumentException("StateCallback kind " + kind);
        }
        state.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
