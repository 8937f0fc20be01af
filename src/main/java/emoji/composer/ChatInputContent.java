/*
 * Restart block that reruns ChatInputKt.ChatInput with the eight values captured at construction.
 */
package emoji.composer;

public final class ChatInputContent implements h6.e_2 {
    public final String text;
    public final Long count;
    public final boolean enabled;
    public final h6.a_2 onClick;
    public final h6.c_2 onChange;
    public final f0.q_2 modifier;
    public final boolean selected;
    public final int changed;

    public ChatInputContent(String text, Long count, boolean enabled, h6.a_2 onClick, h6.c_2 onChange, f0.q_2 modifier, boolean selected, int changed) {
        this.text = text;
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.modifier = modifier;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Number) changedObj).intValue();
        // The second argument was read and ignored; only the stored changed flags, with bit 0 set
        // through T.d_2.k0, are forwarded.
        int updateChangedFlags = T.d_2.k0(this.changed | 1);
        ChatInputKt.ChatInput(this.text, this.count, this.enabled, this.onClick, this.onChange, this.modifier, this.selected, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
