/* An empty screen's button label: try again. */
package app.pages;

import app.components.Components;

public final class EmptyStateContent {
    private EmptyStateContent() {
    }

    /**
     * Of the three arguments only the composer is used; scope and changed are ignored, and the
     * lambda returns Unit after drawing.
     */
    public static final b0.a_2 buttonLabel = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "重试");
        return kotlin.Unit.INSTANCE;
    }, false, 1620011701);
}
