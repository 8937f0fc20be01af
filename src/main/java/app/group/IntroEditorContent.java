/*
 * The group introduction's editor inside its sheet: the text being written (state), which the owner or an admin
 * (editable) may change and save through onSave; others read it. saving tells that a save is under way; the group's
 * current introduction is what the editor starts from.
 */
package app.group;

import app.components.Components;

public final class IntroEditorContent implements h6.e_2 {
    public final boolean saving;
    public final h6.c_2 onSave;
    public final T.Y_2 state;
    public final boolean editable;
    public final String current;

    public IntroEditorContent(boolean saving, h6.c_2 onSave, T.Y_2 state, boolean editable, String current) {
        this.saving = saving;
        this.onSave = onSave;
        this.state = state;
        this.editable = editable;
        this.current = current;
    }

    @Override
    public Object l(Object composerArg, Object changed) {
        T.q_2 composer = (T.q_2) composerArg;
        if (state.getValue() == null) {
            state.setValue(current);
        }
        String text = (String) state.getValue();
        if (!editable) {
            Components.text(composer, text.isEmpty() ? "暂无群简介" : text);
            return kotlin.Unit.INSTANCE;
        }
        P.J1_2.a(text, value -> {
            state.setValue(value);
            return kotlin.Unit.INSTANCE;
        }, f0.n_2.b, !saving, false, null, null, "群简介", null, null, null, null, null, false, null, null, null, false, 5, 1,
                null, null, null, composer, 0, 0, 0, 0);
        Components.button(composer, saving ? "正在保存…" : "保存", !saving, () -> onSave.c(state.getValue()));
        return kotlin.Unit.INSTANCE;
    }
}
