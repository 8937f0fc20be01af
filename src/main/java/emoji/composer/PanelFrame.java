package emoji.composer;

/** The frame a panel below the chat input is drawn in: a column that holds the panel's content. */
public final class PanelFrame {
    private PanelFrame() {
    }

    /** Runs content, the panel's body, inside the frame. */
    public static void invokeBlock(b0.a_2 content, T.q_2 composer, int changed) {
        composer.b0(-1480329218);
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), () -> content.l(composer, Integer.valueOf(changed & 14)));
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = (h6.e_2) (c, ch) -> {
                invokeBlock(content, (T.q_2) c, T.d_2.k0(changed | 1));
                return kotlin.Unit.INSTANCE;
            };
        }
    }
}
