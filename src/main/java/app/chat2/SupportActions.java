package app.chat2;

/** Online support: its entry in a chat, its button and the notices that support shows. */
public final class SupportActions {
    private SupportActions() {
    }

    // ---- The chat screen's part ----

    /** Opens online support from a chat's support message. */
    public static void openOnlineSupport(ChatViewModel viewModel) {
        viewModel.openSupport();
    }

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    // ---- Composables that the restart lambdas replay ----
}
