/* The account screens' button contents: retry, the load again after a failure. */
package app.ui.account;

import app.components.Components;

public final class AccountButtons {
    public static final h6.f_2 retry = (scope, composer, changed) -> {
        Components.text((T.q_2) composer, "重试");
        return kotlin.Unit.INSTANCE;
    };

    private AccountButtons() {
    }
}
