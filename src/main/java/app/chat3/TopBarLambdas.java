/* A settings-style screen's top bar: its title and back icon. */
package app.chat3;

import app.components.Components;

public final class TopBarLambdas {
    private TopBarLambdas() {
    }

    /**
     * Built once when the class loads and shared. The lambda ignores changed and only draws the
     * fixed 群设置 text.
     */
    public static final b0.a_2 title = new b0.a_2((h6.e_2) (composer, changed) -> {
        Components.text((T.q_2) composer, "群设置");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011401);

    /**
     * Only a 返回 text. The lambda holds no click handler of its own.
     */
    public static final b0.a_2 navigationIcon = new b0.a_2((h6.e_2) (composer, changed) -> {
        Components.text((T.q_2) composer, "返回");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011402);
}
