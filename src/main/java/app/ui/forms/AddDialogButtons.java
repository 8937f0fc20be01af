/* The add dialog's button contents: confirm the add. */
package app.ui.forms;

import app.components.Components;

public final class AddDialogButtons {
    public static final h6.f_2 confirm = (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "添加");
        return kotlin.Unit.INSTANCE;
    };

    private AddDialogButtons() {
    }
}
