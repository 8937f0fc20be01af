package app.menu;

/** The menus of a chat: a sender's menu and a message's menu. */
public final class MenuHelper {
    private MenuHelper() {
    }

    // ---- The chat screen's part ----

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    // ---- Composables that the restart lambdas replay ----
}
