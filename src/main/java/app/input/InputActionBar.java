/* The trailing end of the chat input row: its send button. */
package app.input;

public final class InputActionBar {
    private InputActionBar() {
    }

    /**
     * The "发送" button, which runs onSendClick. showSendHint marks the draft as ready to go: the button is then a
     * filled one rather than a text button.
     */
    public static void sendButton(boolean showSendHint, h6.a_2 onSendClick, T.q_2 composer, int changed) {
        composer.b0(-1290417012);
        h6.f_2 label = (scope, c, ch) -> {
            P.o3_2.b("发送", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, (T.q_2) c, 0, 0, 0);
            return kotlin.Unit.INSTANCE;
        };
        if (showSendHint) {
            P.V0_2.b(onSendClick, null, true, null, null, null, null, null, null, label, composer, 0, 0);
        } else {
            P.V0_2.i(onSendClick, null, true, null, null, null, null, null, null, label, composer, 0, 0);
        }
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = (h6.e_2) (c, ch) -> {
                sendButton(showSendHint, onSendClick, (T.q_2) c, T.d_2.k0(changed | 1));
                return kotlin.Unit.INSTANCE;
            };
        }
    }
}
