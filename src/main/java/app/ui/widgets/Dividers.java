/* The lists' divider between rows. */
package app.ui.widgets;

import app.ui.theme.AppColors;

public final class Dividers {
    private Dividers() {
    }

    public static void ListDivider(int changed, T.q_2 composer) {
        // Reads the divider colour from the theme's colours in the composition, so it follows
        // whichever colours are provided.
        P.V0_2.e(null, 1, AppColors.current(composer).divider, composer, 0, 0);
    }
}
