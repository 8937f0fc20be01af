/*
 * Draws a column holding the title, then one text line per item. After drawing, it hands a
 * ComposeActionBlock of kind 0, built from the same arguments, to the scope that composer.u()
 * returns.
 */
package app.actions;

import java.util.List;

import app.components.Components;

/** The chat's header. */
public final class ChatHeader {
    private ChatHeader() {
    }

    /** The header: its title and its items. */
    public static void show(app.chat2.ChatViewModel viewModel, chat.ChatOwner owner, app.sync.ChatCallback entry,
            List items, String title, T.q_2 composer, int changed) {
        composer.b0(-1678329012);
        Components.column(composer, null, () -> {
            Components.text(composer, title);
            for (Object item : items) {
                // String.valueOf turns each item into its text; a null item shows as "null"
                // instead of failing.
                Components.text(composer, String.valueOf(item));
            }
        });
        T.o0_2 scope = composer.u();
        // With no scope returned, nothing is handed on.
        if (scope != null) {
            scope.d = new ComposeActionBlock(viewModel, owner, entry, items, title, changed, 0);
        }
    }
}
