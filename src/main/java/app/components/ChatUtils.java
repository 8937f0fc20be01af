package app.components;

import java.util.List;

/** Draws list items the same way across the app's lists. */
public final class ChatUtils {
    private ChatUtils() {
    }

    /**
     * The item at index: its content, clickable (onClick hears the item) when there is onClick, followed by
     * itemContent when there is one. onLongClick and onSelect are kept for lists that select items.
     */
    public static void renderItem(List items, int index, h6.e_2 content, h6.c_2 onClick, h6.a_2 onLongClick,
            h6.c_2 onSelect, h6.e_2 itemContent, T.q_2 composer, int changed) {
        composer.b0(-1894271420);
        Object item = items.get(index);
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), () -> {
            f0.q_2 click = onClick != null
                    ? androidx.compose.foundation.a_2.e(f0.n_2.b, false, null, null, () -> onClick.c(item), 7) : null;
            E0.LayoutNode.emit(composer, click, new C0.I_2(C0.I_2.COLUMN), () -> content.l(composer, 0));
            if (itemContent != null) {
                itemContent.l(composer, 0);
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.conversation.ui.RenderItemLambda(items, index, content, onClick, onLongClick, onSelect,
                    itemContent, changed);
        }
    }

    /** A media item: its name. */
    public static void renderMedia(app.chat.media.MediaItem item, T.q_2 composer, int changed) {
        composer.b0(1287465950);
        Components.text(composer, item.name);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ActionDispatcher(changed, 4, item);
        }
    }

    /** An information row: its title and value, with a mark when it is checked. */
    public static void InfoRow(String title, boolean enabled, String value, boolean checked, T.q_2 composer,
            int changed) {
        composer.b0(-1373296716);
        Components.row(composer, null, () -> {
            Components.text(composer, title);
            Components.text(composer, value);
            if (checked) {
                Components.text(composer, "✓");
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.chat3.DelegatedContent(changed, title, value, enabled, checked);
        }
    }

    /** Empty room in a row or column. */
    public static void Spacer(float weight, T.q_2 composer, int changed, int defaults) {
        composer.b0(-160457350);
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.BOX), null);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.chat3.SpacerContent(weight, changed, defaults);
        }
    }
}
