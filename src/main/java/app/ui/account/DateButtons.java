/* The date picker's button contents: confirm the picked date. */
package app.ui.account;

import app.components.Components;

public final class DateButtons {
    public static final h6.f_2 confirm = (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "确定");
        return kotlin.Unit.INSTANCE;
    };

    private DateButtons() {
    }
}
