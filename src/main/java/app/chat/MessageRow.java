package app.chat;

/** A chat message's row and the other rows of a chat. */
public final class MessageRow {
    private MessageRow() {
    }

    // ---- The chat screen's part ----

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    // ---- Composables that the restart lambdas replay ----

    /** A feature entry's row: its label, which opens it. */
    public static void EntryRow(app.feature.FeatureEntry entry, String label, kotlin.jvm.functions.Function0 onClick,
            T.q_2 composer, int changed) {
        composer.b0(-1724387014);
        app.components.Components.button(composer, label, true, onClick::invoke);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.BoundInvoker(entry, label, onClick, changed, 11);
        }
    }

    /** A chat's items under its name, and more. */
    public static void ItemList(app.sync.ChatGroup group, java.util.ArrayList items, kotlin.jvm.functions.Function0 onMore,
            T.q_2 composer, int changed) {
        composer.b0(451937822);
        app.components.Components.column(composer, null, () -> {
            app.components.Components.text(composer, group.name);
            for (Object item : items) {
                app.components.Components.text(composer, String.valueOf(item));
            }
            app.components.Components.button(composer, "更多", true, onMore::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.BoundInvoker(group, items, onMore, changed, 12);
        }
    }

    /** A message item: its content, and open. */
    public static void MessageItem(app.sync.ChatMessage message, kotlin.jvm.functions.Function0 onOpen,
            kotlin.jvm.functions.Function2 content, T.q_2 composer, int changed) {
        composer.b0(-1358176915);
        app.components.Components.column(composer, null, () -> {
            content.invoke(composer, 0);
            app.components.Components.button(composer, "打开", true, onOpen::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // BoundInvoker's default kind hands secondArg on before firstArg.
            scope.d = new app.actions.BoundInvoker(message, content, onOpen, changed, 23);
        }
    }
}
