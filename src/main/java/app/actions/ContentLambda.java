/* A button's content: kind 5 shows its label, then the second label where there is one. */
package app.actions;

import app.components.Components;
import app.ui.profile.LabelSpec;

public final class ContentLambda implements h6.f_2 {
    private final LabelSpec label;
    private final int kind;
    private final LabelSpec second;

    public ContentLambda(LabelSpec label, int kind, LabelSpec second) {
        this.label = label;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object k(Object scope, Object composer, Object changed) {
        // Only kind 5 draws; any other kind throws before anything reaches the composer.
        if (kind != 5) {
            throw new IllegalArgumentException("ContentLambda kind " + kind);
        }
        // label is read without a null check, so it must be set.
        Components.text((T.q_2) composer, label.text);
        // Without a second label the button shows one text; with one, two texts in order.
        if (second != null) {
            Components.text((T.q_2) composer, second.text);
        }
        return T5.A_2.a;
    }
}
