/*
 * Draws a dialog's body as a column holding the message and one 确定 button that calls onDismiss. It
 * then hands any scope that composer.u() returns an invoker built from the same arguments.
 */
package app.dialogs;

import kotlin.jvm.functions.Function0;

import app.actions.BoundInvoker;
import app.components.Components;

/** Dialogs' content. */
public final class Dialogs {
    private Dialogs() {
    }

    /** A dialog's message and its button that closes it. */
    public static void DialogContent(DialogModel dialog, String message, Function0 onDismiss, T.q_2 composer, int changed) {
        composer.b0(693550871);
        Components.column(composer, null, () -> {
            Components.text(composer, message);
            Components.button(composer, "确定", true, onDismiss::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // Skipped when composer.u() returns null; the dialog argument is used only here and
            // never drawn.
            scope.d = new BoundInvoker(dialog, message, onDismiss, changed, 13);
        }
    }
}
