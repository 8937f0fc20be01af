/*
 * Draws a form field as a row holding its label and a 编辑 button that calls onEdit. It then hands
 * any scope that composer.u() returns an invoker built from the same arguments.
 */
package app.forms;

import kotlin.jvm.functions.Function0;

import app.actions.BoundInvoker;
import app.components.Components;

/** Forms' composables. */
public final class FormComposables {
    private FormComposables() {
    }

    /** A form field: its label and its edit button. */
    public static void FormField(String label, FormSpec spec, Function0 onEdit, T.q_2 composer, int changed) {
        composer.b0(-2037414780);
        Components.row(composer, null, () -> {
            Components.text(composer, label);
            Components.button(composer, "编辑", true, onEdit::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // spec is never drawn; it reaches only this invoker, and only when a scope is
            // returned.
            scope.d = new BoundInvoker(label, spec, onEdit, changed, 7);
        }
    }
}
