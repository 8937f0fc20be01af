/* The schedule time picker's button contents: confirm. */
package app.chat3;

import app.components.Components;

public final class ScheduleDialogButtons {
    public static final h6.f_2 confirm = (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "确定");
        return kotlin.Unit.INSTANCE;
    };

    private ScheduleDialogButtons() {
    }
}
