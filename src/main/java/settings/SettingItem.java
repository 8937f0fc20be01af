package settings;

import app.components.Components;

/** Setting rows and cards. */
public final class SettingItem {
    private SettingItem() {
    }

    /** A media entry's options: save, forward (each hears the entry) or cancel. */
    public static void MediaOptions(data.MediaEntry entry, h6.c_2 onSave, h6.c_2 onForward, h6.a_2 onCancel,
            androidx.lifecycle.v_2 lifecycleOwner, T.q_2 composer, int changed) {
        composer.b0(-1817703452);
        Components.row(composer, null, () -> {
            Components.button(composer, "保存", true, () -> onSave.c(entry));
            Components.button(composer, "转发", true, () -> onForward.c(entry));
            Components.button(composer, "取消", true, onCancel);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ComposeActionBlock(entry, onSave, onForward, onCancel, lifecycleOwner, changed, 8);
        }
    }
}
