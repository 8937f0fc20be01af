/*
 * The hold-to-talk surface's content (kind 1, the only one): "按住说话", or "松开发送" while held, and under it the
 * line recordState holds (such as a voice message going out), if any. On the primary container the words take its
 * content colour.
 */
package app.actions;

public final class VoiceButtonContent implements h6.e_2 {
    public final boolean useSecondaryColor;
    public final T.Y_2 held;
    public final T.Y_2 recordState;
    public final int kind;

    public VoiceButtonContent(boolean useSecondaryColor, T.Y_2 held, T.Y_2 recordState, int kind) {
        this.useSecondaryColor = useSecondaryColor;
        this.held = held;
        this.recordState = recordState;
        this.kind = kind;
    }

    @Override
    public Object l(Object composerArg, Object changed) {
        T.q_2 composer = (T.q_2) composerArg;
        boolean isHeld = (Boolean) held.getValue();
        long color = useSecondaryColor && !isHeld ? ((P.Y_2) composer.l(P.a0_2.a)).d : 0L;
        Object note = recordState.getValue();
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), () -> {
            text(composer, isHeld ? "松开发送" : "按住说话", color);
            if (note != null) {
                text(composer, note.toString(), color);
            }
        });
        return T5.A_2.a;
    }

    private static void text(T.q_2 composer, String text, long color) {
        P.o3_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, composer, 0, 0, 0);
    }
}
