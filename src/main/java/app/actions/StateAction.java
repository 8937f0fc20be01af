package app.actions;

import app.functions.Block;
import T.MutableState;

/**
 * Puts what it is given into a chat screen's state: kind 2 a group member from the sender's menu, kind 3 a sender
 * id from a row's avatar; either way the screen shows that sender's card. Run without a value (kinds 23 and 24, the
 * group's mute-all and muted-members rows), it opens what the state shows by putting TRUE in it.
 */
public final class StateAction implements Block, h6.a_2 {
    public final int kind;
    public final MutableState state;

    public StateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object d() {
        state.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
