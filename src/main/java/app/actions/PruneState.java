/*
 * A small composable around one click action; kind 29 is the group screen's back icon button in its top bar's
 * navigation slot.
 */
package app.actions;

import app.components.Components;

public final class PruneState implements h6.e_2 {
    public final int kind;
    public final h6.a_2 action;

    public PruneState(int kind, h6.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        T.q_2 composer = (T.q_2) composerObject;
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.D()) {
            composer.T();
            return T5.A_2.a;
        }
        P.V0_2.f(this.action, null, true, null, null, (h6.e_2) (c, ch) -> {
            Components.text((T.q_2) c, "返回");
            return T5.A_2.a;
        }, composer, 196608, 30);
        return T5.A_2.a;
    }
}
