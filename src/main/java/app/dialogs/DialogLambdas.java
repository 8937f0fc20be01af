/* A dialog's three text buttons' labels. */
package app.dialogs;

import app.components.Components;

/**
 * Each field wraps a lambda that draws one fixed label through Components.text, each with its own
 * distinct integer beside it.
 */
public final class DialogLambdas {
    private DialogLambdas() {
    }

    /**
     * Draws 确定 (confirm), the label that Dialogs also uses for its closing button.
     */
    public static final b0.a_2 firstButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "确定");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011601);

    public static final b0.a_2 secondButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "取消");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011602);

    /**
     * Draws 稍后再说, which means "later".
     */
    public static final b0.a_2 thirdButtonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "稍后再说");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011603);
}
