/* A list screen's two text buttons' labels. */
package app.chat3;

import app.components.Components;

public final class ListContents {
    private ListContents() {
    }

    /**
     * Built once when the class loads and shared by every user. The lambda ignores its scope and
     * changed arguments and only draws 完成.
     */
    public static final b0.a_2 firstButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "完成");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011501);

    /**
     * Same shape as the first label, drawing 取消 instead.
     */
    public static final b0.a_2 secondButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "取消");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011502);
}
