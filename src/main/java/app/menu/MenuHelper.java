package app.menu;

/** The menus of a chat: a sender's menu and a message's menu. */
public final class MenuHelper {
    private MenuHelper() {
    }

    /**
     * A group message's sender menu: it shows the sender's card, with the sender as a member of the group (or by id,
     * when no longer one). The account's own messages have none.
     */
    public static kotlin.jvm.functions.Function0 senderMenu(android.content.Context context, String senderId,
            app.sync.ChatController controller, java.util.List members, String userId, app.actions.StateAction onOpen) {
        if ("me".equals(senderId) || senderId.equals(userId)) {
            return null;
        }
        Object member = emoji.composer.MessageDisplayFactory.findMember(senderId,
                members != null ? members : java.util.Collections.emptyList());
        return () -> onOpen.invoke(member != null ? member : senderId);
    }

    /** An error's message to show, or its kind when it has none. */
    public static String errorMessage(Throwable error) {
        return error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }

    /** A menu: its title, and close. */
    public static void MenuContent(app.chat2.ChatViewModel viewModel, String title, kotlin.jvm.functions.Function0 onDismiss,
            T.q_2 composer, int changed) {
        composer.b0(-905415275);
        app.components.Components.column(composer, null, () -> {
            app.components.Components.text(composer, title);
            app.components.Components.button(composer, "关闭", true, onDismiss::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.BoundInvoker(viewModel, title, onDismiss, changed, 16);
        }
    }
}
