/* A list section's heading (kind 10: the group list's "通讯录中的群聊" and "其他群聊"). */
package app.actions;

import app.components.Components;

public final class HeadingContent implements h6.f_2 {
    public final String heading;
    public final int kind;

    public HeadingContent(String heading, int kind) {
        this.heading = heading;
        this.kind = kind;
    }

    @Override
    public Object k(Object scope, Object composer, Object changed) {
        Components.text((T.q_2) composer, heading);
        return T5.A_2.a;
    }
}
