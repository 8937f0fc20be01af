package emoji.composer;

import app.components.Components;

/**
 * A chat input in its plainest form: the text field with its text, the count when there is one, and a send button.
 */
public final class ChatInputKt {
    private ChatInputKt() {
    }

    /**
     * Shows text in a field that reports each edit to onChange (read-only unless enabled), count when it isn't null,
     * and "发送", which runs onClick while enabled; selected is marked as "已选".
     */
    public static void ChatInput(String text, Long count, boolean enabled, h6.a_2 onClick, h6.c_2 onChange,
            f0.q_2 modifier, boolean selected, T.q_2 composer, int changed) {
        composer.b0(1512497617);
        Components.row(composer, modifier, () -> {
            P.J1_2.a(text, onChange, null, enabled, !enabled, null, null, null, null, null, null, null, null,
                    false, null, null, null, true, 1, 1, null, null, null, composer, 0, 0, 0, 0);
            if (count != null) {
                Components.text(composer, String.valueOf(count));
            }
            if (selected) {
                Components.text(composer, "已选");
            }
            Components.button(composer, "发送", enabled, onClick);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ChatInputContent(text, count, enabled, onClick, onChange, modifier, selected, changed);
        }
    }
}
