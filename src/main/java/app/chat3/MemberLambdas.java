/* The member screen's fixed composables: the back icon of its header. */
package app.chat3;

import app.components.Components;

public final class MemberLambdas {
    private MemberLambdas() {
    }

    public static final b0.a_2 navigationIcon = new b0.a_2((h6.e_2) (composer, changed) -> {
        Components.text((T.q_2) composer, "返回");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011301);
}
