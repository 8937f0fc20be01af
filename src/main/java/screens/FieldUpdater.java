/*
 * Text-change callback for a two-field form: kind 0 replaces the primary field, and any other kind
 * replaces the secondary one. Each call reads the other field's current value from the form state
 * and passes both values to updateFields, so the field that was not edited keeps its value.
 */
package screens;

import T.W0_2;
import kotlin.jvm.internal.Intrinsics;

public final class FieldUpdater implements h6.c_2 {
    public final int kind;
    public final model.EditorViewModel viewModel;
    public final W0_2 formState;

    public FieldUpdater(model.EditorViewModel viewModel, T.Y_2 formState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.formState = formState;
    }

    @Override
    public final Object c(Object value) {
        model.EditorViewModel viewModel = this.viewModel;
        W0_2 state = this.formState;
        switch (this.kind) {
            case 0:
                String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                String secondary = ((model.FormState) state.getValue()).secondary;
                viewModel.updateFields(text, secondary);
                return kotlin.Unit.INSTANCE;
            default:
                String text2 = (String) value;
                Intrinsics.checkNotNullParameter(text2, "it");
                String primary = ((model.FormState) state.getValue()).primary;
                viewModel.updateFields(primary, text2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
