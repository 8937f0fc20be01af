/*
 * Restart block for two composables that replays the arguments captured at construction when
 * recomposition reruns it. kind 0 calls EmojiPicker with first, second as a modifier, value and
 * defaults. Any other kind calls CursorUtil.showText with first and second as strings.
 */
package emoji.composer;

import app.chat2.CursorUtil;
import emoji.picker.EmojiPickerKt;

public final class ContentLambda implements h6.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final long value;
    public final int changed;
    public final int defaults;

    public ContentLambda(Object first, Object second, long value, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Number) changedObj).intValue();
        // The second argument was read and discarded above; only the stored changed flags are
        // forwarded.
        switch (this.kind) {
            case 0:
                // Bit 0 is set on the stored flags before T.d_2.k0 derives the flags passed to the
                // replayed call.
                int updateChangedFlags = T.d_2.k0(this.changed | 1);
                EmojiPickerKt.EmojiPicker(this.first, (f0.q_2) this.second, this.value, composer, updateChangedFlags, this.defaults);
                return kotlin.Unit.INSTANCE;
            default:
                int updateChangedFlags2 = T.d_2.k0(this.changed | 1);
                CursorUtil.showText((String) this.first, (String) this.second, this.value, composer, updateChangedFlags2, this.defaults);
                return kotlin.Unit.INSTANCE;
        }
    }
}
