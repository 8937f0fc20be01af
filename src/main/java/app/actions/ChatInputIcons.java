/* Composable contents of the chat input row that take nothing from it. */
package app.actions;

public final class ChatInputIcons {
    /** The voice hint button's content, shown in place of the hold-to-talk surface while recording can't start. */
    public static final b0.a_2 hint = new b0.a_2((h6.f_2) (scope, composer, changed) -> {
        P.o3_2.b("暂时无法录音", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null,
                (T.q_2) composer, 0, 0, 0);
        return T5.A_2.a;
    }, false, 1459861209);

    private ChatInputIcons() {
    }
}
