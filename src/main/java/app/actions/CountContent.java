/* The count under a list (kind 7: the group list's "共 N 个群聊"). */
package app.actions;

import java.util.List;

import app.components.Components;

public final class CountContent implements h6.f_2 {
    public final int kind;
    public final List items;

    public CountContent(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object k(Object scope, Object composer, Object changed) {
        Components.text((T.q_2) composer, "共 " + items.size() + " 个群聊");
        return T5.A_2.a;
    }
}
