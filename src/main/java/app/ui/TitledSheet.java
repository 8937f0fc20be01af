/* A sheet over the screen: its title with 关闭, which dismisses it, and its content below. */
package app.ui;

import app.components.Components;

public final class TitledSheet {
    private TitledSheet() {
    }

    public static void render(String title, h6.a_2 onDismiss, b0.a_2 content, T.q_2 composer, int changed, int defaults) {
        Components.column(composer, null, () -> {
            Components.row(composer, null, () -> {
                Components.text(composer, title);
                Components.button(composer, "关闭", true, onDismiss);
            });
            content.l(composer, 0);
        });
    }
}
