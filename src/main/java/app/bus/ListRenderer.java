/*
 * Draws the items as a column of text lines in iteration order; String.valueOf turns a null item
 * into the text null.
 */
package app.bus;

import java.util.ArrayList;

import app.actions.ActionDispatcher;
import app.components.Components;

/** Draws a plain list. */
public final class ListRenderer {
    private ListRenderer() {
    }

    /** Each item as a line of text. */
    public static void renderList(ArrayList items, T.q_2 composer, int changed) {
        composer.b0(2116839953);
        Components.column(composer, null, () -> {
            for (Object item : items) {
                Components.text(composer, String.valueOf(item));
            }
        });
        T.o0_2 scope = composer.u();
        // The dispatcher is attached only when a scope comes back.
        if (scope != null) {
            scope.d = new ActionDispatcher(changed, 5, items);
        }
    }
}
