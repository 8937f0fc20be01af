/* The group screen's fixed composables: its top bar's title and the labels of its two text buttons. */
package app.chat3;

import app.components.Components;

public final class GroupLambdas {
    private GroupLambdas() {
    }

    /** The group screen's title. */
    public static final b0.a_2 title = new b0.a_2((h6.e_2) (composer, changed) -> {
        Components.text((T.q_2) composer, "群聊");
        return T5.A_2.a;
    }, false, 1620011201);

    /** The first button's label: into the group's chat. */
    public static final b0.a_2 firstButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "进入群聊");
        return T5.A_2.a;
    }, false, 1620011202);

    /** The second button's label: the member list. */
    public static final b0.a_2 secondButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "群成员");
        return T5.A_2.a;
    }, false, 1620011203);
}
