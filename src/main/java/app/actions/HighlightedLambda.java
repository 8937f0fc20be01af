package app.actions;

import app.components.Components;

/** The content of the emoji panel's send button: "发送" (highlighted, sending is allowed, sets the button's colour). */
public final class HighlightedLambda implements h6.f_2 {
    /** The one kind the emoji panel makes (6). */
    public final int kind;
    public final boolean highlighted;

    public HighlightedLambda(int kind, boolean highlighted) {
        this.kind = kind;
        this.highlighted = highlighted;
    }

    @Override
    public Object k(Object rowScope, Object composer, Object changed) {
        Components.text((T.q_2) composer, "发送");
        return T5.A_2.a;
    }
}
