package app.actions;

import app.functions.Block;
import T.MutableState;

/**
 * Puts what it is given into a chat screen's state: kind 2 a group member from the sender's menu, kind 3 a sender
 * id from a row's avatar; either way the screen shows that sender's card.
 */
public final class StateAction implements Block {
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
}
