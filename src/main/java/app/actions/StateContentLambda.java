/* A confirm button's content: kind 18 shows that it is working while busy holds true. */
package app.actions;

import app.components.Components;

public final class StateContentLambda implements h6.f_2 {
    private final int kind;
    private final T.Y_2 busy;

    public StateContentLambda(int kind, T.Y_2 busy) {
        this.kind = kind;
        this.busy = busy;
    }

    @Override
    public Object k(Object scope, Object composer, Object changed) {
        if (kind != 18) {
            throw new IllegalArgumentException("StateContentLambda kind " + kind);
        }
        Components.text((T.q_2) composer, (Boolean) busy.getValue() ? "处理中…" : "确定");
        return T5.A_2.a;
    }
}
