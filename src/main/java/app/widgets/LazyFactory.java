package app.widgets;

/** Small widgets and intents that several screens make. */
public final class LazyFactory {
    private LazyFactory() {
    }

    // ---- The chat screen's part ----

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    // ---- Composables that the restart lambdas replay ----
}
