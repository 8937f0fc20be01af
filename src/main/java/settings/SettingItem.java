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

    private static final w.w_2 CARD_SCOPE = new w.w_2() {
    };

    /** A setting row: its title, its summary at the side, and a click. */
    public static void show(String title, String summary, boolean checked, boolean danger, h6.a_2 onClick, T.q_2 composer,
            int changed, int defaults) {
        P.V0_2.i(onClick, null, true, null, null, null, null, null, null, (scope, c, ch) -> {
            Components.text((T.q_2) c, title);
            Components.text((T.q_2) c, summary);
            return kotlin.Unit.INSTANCE;
        }, composer, 0, 0);
    }

    /** A card of setting rows: content drawn in a column. */
    public static void Card(b0.a_2 content, T.q_2 composer, int changed) {
        Components.column(composer, null, () -> content.k(CARD_SCOPE, composer, 0));
    }
}
