package components;

/** The bar of a conversation that can only be read: its title in place of the input. */
public final class TitleBar {
    private TitleBar() {
    }

    public static void show(String title, T.q_2 composer, int changed) {
        app.components.Components.text(composer, title);
    }
}
