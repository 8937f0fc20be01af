package app.widgets;

/** Small widgets and intents that several screens make. */
public final class LazyFactory {
    private LazyFactory() {
    }

    /** Opens the system settings page of the app with this package, where its permissions are granted. */
    public static android.content.Intent appSettingsIntent(String packageName) {
        return new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", packageName, null));
    }

    /** An option picker: each option, which onSelect hears, and cancel. */
    public static void OptionPicker(app.model.OptionModel model, kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onDismiss, T.q_2 composer, int changed) {
        composer.b0(-1576031040);
        app.components.Components.column(composer, null, () -> {
            for (String option : model.options) {
                app.components.Components.button(composer, option, true, () -> onSelect.invoke(option));
            }
            app.components.Components.button(composer, "取消", true, onDismiss::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.BoundInvoker(model, onSelect, onDismiss, changed, 3);
        }
    }

    /**
     * A selectable row: its header, title and tag, select (onSelect) and more (onMore) while enabled; both hear the
     * row's index.
     */
    public static void SelectableRow(String title, int index, String tag, boolean enabled,
            kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onMore, b0.a_2 header,
            T.q_2 composer, int changed) {
        composer.b0(-1143327307);
        app.components.Components.column(composer, null, () -> {
            header.l(composer, 0);
            app.components.Components.row(composer, null, () -> {
                app.components.Components.text(composer, title);
                app.components.Components.text(composer, tag);
                app.components.Components.button(composer, "选择", enabled, () -> onSelect.invoke(index));
                app.components.Components.button(composer, "更多", enabled, () -> onMore.invoke(index));
            });
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.SelectableInvoker(title, index, tag, enabled, onSelect, onMore, header, changed);
        }
    }

    /** A list item: its title, which opens it while enabled. */
    public static void LazyItem(int changed, T.q_2 composer, f0.q_2 modifier, kotlin.jvm.functions.Function0 onClick,
            String title, boolean enabled) {
        composer.b0(-1989474512);
        P.V0_2.i(onClick::invoke, modifier, enabled, null, null, null, null, null, null, (s, c, ch) -> {
            app.components.Components.text((T.q_2) c, title);
            return kotlin.Unit.INSTANCE;
        }, composer, 0, 0);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ScreenLambda(enabled, title, onClick, modifier, changed);
        }
    }
}
