package app.chat3;

import app.components.Components;
import app.entries.Entry;

/** Rows of a group's lists. */
public final class GroupRows {
    private GroupRows() {
    }

    /** An entry's row: open it (while enabled), with a mark when it is checked. */
    public static void EntryRow(Entry entry, boolean enabled, boolean checked, h6.a_2 onClick, T.q_2 composer,
            int changed) {
        composer.b0(-1093541226);
        Components.row(composer, null, () -> {
            Components.button(composer, "打开", enabled, onClick);
            if (checked) {
                Components.text(composer, "✓");
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new DelegatedContent(entry, enabled, checked, onClick, changed, 1);
        }
    }
}
