/* The edit dialog's button contents: confirm the removal of the entry. */
package app.ui.forms;

import app.components.Components;

public final class EditDialogButtons {
    public static final h6.f_2 confirm = (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "确定删除");
        return kotlin.Unit.INSTANCE;
    };

    private EditDialogButtons() {
    }
}
