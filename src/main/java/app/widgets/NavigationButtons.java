/* The back button a screen draws: a text button "返回" that runs onClick. */
package app.widgets;

import app.components.Components;

public final class NavigationButtons {
    private NavigationButtons() {
    }

    /** back(changed, defaults, composer, onClick, enabled): enabled at its default (bit 1 of defaults) is true. */
    public static void back(int changed, int defaults, T.q_2 composer, h6.a_2 onClick, boolean enabled) {
        Components.button(composer, "返回", (defaults & 2) != 0 || enabled, onClick);
    }
}
