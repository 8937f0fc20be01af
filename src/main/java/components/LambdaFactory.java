/*
 * Draws a settings-style row: a button labelled title that runs onClick while enabled, then
 * subtitle and the trailing content, each only when it isn't null. The composer's group is opened
 * before the row. After the row, any scope the composer returns gets a ChatMediaAction built from
 * all the arguments.
 */
package components;

/** A settings-style action row. */
public final class LambdaFactory {
    private LambdaFactory() {
    }

    /** The row: its title, which runs onClick while enabled, its subtitle and its trailing content. */
    public static void renderAction(s0.e_2 icon, String title, String subtitle, h6.a_2 onClick, boolean enabled,
            boolean flag1, h6.e_2 trailing, boolean flag2, T.q_2 composer, int changed, int defaults) {
        composer.b0(1454);
        app.components.Components.row(composer, null, () -> {
            app.components.Components.button(composer, title, enabled, onClick);
            if (subtitle != null) {
                app.components.Components.text(composer, subtitle);
            }
            if (trailing != null) {
                trailing.l(composer, 0);
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.chat.media.ChatMediaAction(icon, title, subtitle, onClick, enabled, flag1, trailing, flag2, changed,
                    defaults);
        }
    }
}
