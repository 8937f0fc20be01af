/*
 * The icon of one of the chat input row's icon buttons, shown as a word: kind 0 the "+" (flags: disabled, actions
 * panel open), kind 1 the voice/text toggle (flags: voice mode, disabled), kind 2 the emoji toggle (flags: emoji
 * panel open, disabled). A disabled icon is drawn dimmed.
 */
package app.actions;

public final class IconButtonContent implements h6.e_2 {
    /** A dimmed icon's colour: black at 38%. */
    private static final long DISABLED = 0x61000000_00000000L;

    public final int kind;
    public final boolean first;
    public final boolean second;

    public IconButtonContent(int kind, boolean first, boolean second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object l(Object composerArg, Object changed) {
        T.q_2 composer = (T.q_2) composerArg;
        String word;
        boolean disabled;
        switch (kind) {
            case 1:
                word = first ? "键盘" : "语音";
                disabled = second;
                break;
            case 2:
                word = first ? "收起表情" : "表情";
                disabled = second;
                break;
            default:
                word = second ? "收起" : "+";
                disabled = first;
                break;
        }
        P.o3_2.b(word, null, disabled ? DISABLED : 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null,
                composer, 0, 0, 0);
        return T5.A_2.a;
    }
}
