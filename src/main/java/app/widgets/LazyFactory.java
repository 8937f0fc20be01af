package app.widgets;

/** Small widgets and intents that several screens make. */
public final class LazyFactory {
    private LazyFactory() {
    }

    // ---- The chat screen's part ----

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    /** Opens the system settings page of the app with this package, where its permissions are granted. */
    public static android.content.Intent appSettingsIntent(String packageName) {
        return new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", packageName, null));
    }

    // ---- Composables that the restart lambdas replay ----
}
